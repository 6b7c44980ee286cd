/*
 * Runs the Estimation tab end to end through the Gui helpers. It checks the exact layout of
 * setting.txt and that Pnet writes estimation_e1.txt. It also checks the .txt rule for the network
 * file and that Start! opens a structural dialog that was never opened.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;

import org.junit.Test;

public class EstimationTabPaneTest extends Gui {

	/**
	 * Shared setup: session e1 in the temporary root, 20 actors and the given network file.
	 */
	private Container est(String networkFile) throws Exception {
		MainWindow w = Gui.open();
		Gui.session(w, "e1", tmp.getRoot().getPath());
		Container est = Gui.tab(w, "Estimation");
		Gui.type(est, "Number of Actors:", "20");
		Gui.type(est, "Network File:", networkFile);
		return est;
	}

	@Test
	public void estimationWritesSettingsAndTheEngineWritesItsResult() throws Exception {
		Container est = est("net.txt");
		Gui.click(est, "Structural Parameters");
		Gui.later(Gui.button(est, "Select Parameters...", 0));
		JDialog st = Gui.dialog("Structural Parameter Selection");
		Gui.click(st, "Edge");
		Gui.type(st, "Edge", "-1");
		Gui.click(st, "OK");
		Gui.click(est, "Fix graph density");
		Gui.type(est, "Number of Subphases:", "3");
		Gui.click(est, "Do GOF @ model convergence");

		assertEquals("Estimation finished!", Gui.start(est));

		String setting = new String(Files.readAllBytes(new File(tmp.getRoot(), "setting.txt").toPath()));
		// The non-directed default gives Menu_Option 2 1, ticking Fix graph density gives
		// Fixed_Density 1, and Edge ticked with -1 gives "Edge\n1\n-1\n\n".
		assertTrue(setting, setting.startsWith("Session_Name\ne1\n\nSession_Folder\n" + tmp.getRoot().getPath()
				+ "\n\nFixed_Density\n1\n\nMenu_Option\n2 1\n\nNumber_of_Actors\n20\n\nNetwork_File\nnet.txt\n\n"
				+ "Control_Degrees\n0\n\nStructural_Parameter\n1\n\nEdge\n1\n-1\n\n"));
		// Each pane string already ends in a blank line and PageWriter adds one more newline, so
		// "AEAT\n0\n\n" becomes "AEAT\n0\n\n\n". The other values are the setting pane's defaults,
		// apart from the 3 subphases and if_GOF 1.
		assertTrue(setting, setting.endsWith("AEAT\n0\n\n\nActor-Attribute-Parameter\n0\n\n\n"
				+ "Dyadic-Attribute-Parameter\n0\n\n\nStructural_Zero_File\n0\n\nNumber_of_subphases\n3\n\n"
				+ "Gaining-factor\n0.01\n\nMultiplication-factor\n10\n\nNumber-of-iteration-phase3\n500\n\n"
				+ "Number-of-estimation-runs\n1\n\nif_GOF\n1\n\n\n"));
		List<String> result = Files.readAllLines(new File(tmp.getRoot(), "estimation_e1.txt").toPath());
		assertTrue(result.toString(), result.containsAll(List.of("Menu_Option: 2 1", "Number_of_Actors: 20", "Edge: -1")));
	}

	@Test
	public void networkFileMustBeText() throws Exception {
		Container est = est("net.csv");
		Gui.later(Gui.button(est, "Start!"));
		assertEquals("Please Specify Network (.txt) File!", Gui.message("Error"));
		// A rejected network file means nothing is written to the session folder.
		assertFalse(new File(tmp.getRoot(), "setting.txt").exists());
	}

	@Test
	public void startOpensTheStructuralDialogNeverOpened() throws Exception {
		Container est = est("net.txt");
		Gui.click(est, "Structural Parameters");
		// Structural Parameters is ticked, but its dialog was never opened, so Start! opens it;
		// Edge is ticked there and then written as selected.
		assertEquals("Estimation finished!", Gui.startSelecting(est, "Edge"));
		String setting = new String(Files.readAllBytes(new File(tmp.getRoot(), "setting.txt").toPath()));
		assertTrue(setting, setting.contains("Structural_Parameter\n1\n\nEdge\n1\n"));
	}
}
