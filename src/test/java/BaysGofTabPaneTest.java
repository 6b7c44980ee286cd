/*
 * Drives the Bayesian GOF tab through the Gui helpers against a temporary session folder. The
 * tests check the setting.txt it writes, the .txt check on the covariance file, and how Update!
 * refills the structural and dyadic dialogs from stupdate.pnet and covupdate.pnet. Those update
 * files sit in the working folder rather than the temporary one, so the @After method deletes them
 * after every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

public class BaysGofTabPaneTest extends Gui {

	/** Update! reads from the folder the program runs in. */
	private Path stUpdate = Paths.get("stupdate.pnet");
	private Path covUpdate = Paths.get("covupdate.pnet");

	@After
	public void deleteUpdateFiles() throws Exception {
		Files.deleteIfExists(stUpdate);
		Files.deleteIfExists(covUpdate);
	}

	/**
	 * Shared setup: session b1 in the temporary root, 30 actors, net.txt, and the covariance file
	 * under test.
	 */
	private Container bgof(String covFile) throws Exception {
		MainWindow w = Gui.open();
		Gui.session(w, "b1", tmp.getRoot().getPath());
		Container bgof = Gui.tab(w, "Bayesian GOF");
		Gui.type(bgof, "Number of Actors:", "30");
		Gui.type(bgof, "Network File:", "net.txt");
		Gui.type(bgof, "Covariance File:", covFile);
		return bgof;
	}

	@Test
	public void bayesianGofWritesSettingsAndTheEngineWritesItsResult() throws Exception {
		Container bgof = bgof("covmat.txt");
		assertEquals("GOF finished!", Gui.start(bgof));

		String setting = new String(Files.readAllBytes(new File(tmp.getRoot(), "setting.txt").toPath()));
		// Menu_Option 4 1 marks a Bayesian GOF run on the default non-directed network, and the
		// covariance file appears under a second Network_File key.
		assertTrue(setting, setting.contains("Menu_Option\n4 1\n\nNumber_of_Actors\n30\n\nNetwork_File\nnet.txt\n\n"
				+ "Control_Degrees\n0\n\nStructural_Parameter\n0\n\nActor-Attribute-Parameter\n0\n\n\n"
				+ "Dyadic-Attribute-Parameter\n0\n\n\nNetwork_File\ncovmat.txt\n\nStructural_Zero_File\n0\n\n"));
		// No Num_of_Iteration section may appear in this tab's output.
		assertFalse(setting.contains("Num_of_Iteration"));
		List<String> result = Files.readAllLines(new File(tmp.getRoot(), "gof_b1.txt").toPath());
		assertTrue(result.toString(), result.contains("Menu_Option: 4 1"));
	}

	@Test
	public void covarianceFileMustBeText() throws Exception {
		// A .csv covariance file stops Start! with an error before any setting.txt is created.
		Container bgof = bgof("covmat.csv");
		Gui.later(Gui.button(bgof, "Start!"));
		assertEquals("Please Specify Covariance (.txt) File!", Gui.message("Error"));
		assertFalse(new File(tmp.getRoot(), "setting.txt").exists());
	}

	@Test
	public void updateFillsTheOpenedDialogs() throws Exception {
		// The 35 labels are written as label and "0." plus index, so Edge gets 0.0, AS at index 27
		// gets 0.27 and AEAT at index 34 gets 0.34, which the asserts below read back.
		String[] labels = { "Edge", "2-star", "3-star", "4-star", "5-star", "Triangle", "4-clique", "5-clique",
				"6-clique", "7-clique", "Isolates", "2-triangle", "bow-tie", "p3", "q10", "q20", "q30", "q31",
				"3-path", "4-cycle", "1-ET", "2-ET", "0-ET", "ETNT", "2_3star", "1_2triangle", "1_2et", "AS",
				"AS-2nd", "AT", "AT-2nd", "A2P", "AC", "AET", "AEAT" };
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < labels.length; i++) {
			lines.add(labels[i]);
			lines.add("0." + i);
		}
		Files.write(stUpdate, lines);
		Files.write(covUpdate, List.of("Covariate-Edge-1", "1.5"));

		Container bgof = bgof("covmat.txt");
		Gui.click(bgof, "Structural Parameters");
		// Index 0 is the structural button and index 1 the dyadic one; each dialog is opened once
		// and confirmed before Update! is pressed.
		Gui.later(Gui.button(bgof, "Select Parameters...", 0));
		Gui.click(Gui.dialog("Structural Parameter Selection"), "OK");
		Gui.click(bgof, "Dyadic Attributes");
		Gui.later(Gui.button(bgof, "Select Parameters...", 1));
		JDialog cov = Gui.dialog("Dyadic Attribute Parameter Selection");
		Gui.type(cov, "Dyadic Attribute File:", "cov.txt");
		Gui.click(cov, "OK");

		Gui.later(Gui.button(bgof, "Update!"));
		assertEquals("Parameters have been Updated!", Gui.message("Update"));

		Gui.later(Gui.button(bgof, "Select Parameters...", 0));
		JDialog st = Gui.dialog("Structural Parameter Selection");
		assertEquals("0.0", Gui.field(st, "Edge").getText());
		assertEquals("0.27", Gui.field(st, "AS").getText());
		assertEquals("0.34", Gui.field(st, "AEAT").getText());
		Gui.click(st, "OK");
		Gui.later(Gui.button(bgof, "Select Parameters...", 1));
		cov = Gui.dialog("Dyadic Attribute Parameter Selection");
		assertEquals("1.5", Gui.field(cov, "Covariate-Edge-1").getText());
		Gui.click(cov, "OK");
	}

	@Test
	public void updateWithoutItsFileFails() throws Exception {
		// The structural dialog has been opened, but no stupdate.pnet exists, so Update! reports
		// failure.
		Container bgof = bgof("covmat.txt");
		Gui.click(bgof, "Structural Parameters");
		Gui.later(Gui.button(bgof, "Select Parameters...", 0));
		Gui.click(Gui.dialog("Structural Parameter Selection"), "OK");
		Gui.later(Gui.button(bgof, "Update!"));
		assertEquals("Parameter Update Fail", Gui.message("System Failure"));
	}

	@Test
	public void structuralDialogNeverOpenedFailsUpdateAndIsOpenedByStart() throws Exception {
		// Even with an update file present, Update! fails while the structural dialog has never
		// been opened; Start! then opens that dialog, and Edge is ticked in it.
		Files.write(stUpdate, List.of("Edge", "0.5"));
		Container bgof = bgof("covmat.txt");
		Gui.click(bgof, "Structural Parameters");
		Gui.later(Gui.button(bgof, "Update!"));
		assertEquals("Parameter Update Fail", Gui.message("System Failure"));

		assertEquals("GOF finished!", Gui.startSelecting(bgof, "Edge"));
		String setting = new String(Files.readAllBytes(new File(tmp.getRoot(), "setting.txt").toPath()));
		assertTrue(setting, setting.contains("Structural_Parameter\n1\n\nEdge\n1\n"));
	}
}
