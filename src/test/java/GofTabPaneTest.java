/*
 * Runs the Goodness of Fit tab of a real window on a directed session g1 with 25 actors. It then
 * checks the setting file and the result file left in the temporary session folder. One test
 * selects parameters first; the other lets Start! open the structural dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;

import org.junit.Test;

public class GofTabPaneTest extends Gui {

	private Container directedGof() throws Exception {
		MainWindow w = Gui.open();
		Gui.session(w, "g1", tmp.getRoot().getPath());
		Container gof = Gui.tab(w, "Goodness of Fit");
		Gui.type(gof, "Number of Actors:", "25");
		Gui.type(gof, "Network File:", "net.txt");
		Gui.click(gof, "Directed Network");
		return gof;
	}

	@Test
	public void directedGofWritesSettingsAndTheEngineWritesItsResult() throws Exception {
		Container gof = directedGof();
		// Ticking the box before typing makes the setting block read Control_Degrees, 1, 4.
		Gui.click(gof, "Maximum Out Degree for Each Actor:");
		Gui.type(gof, "Maximum Out Degree for Each Actor:", "4");
		Gui.click(gof, "Structural Parameters");
		// Clicked later because the dialog is modal; index 0 is the structural button.
		Gui.later(Gui.button(gof, "Select Parameters...", 0));
		JDialog st = Gui.dialog("Structural Parameter Selection");
		Gui.click(st, "Arc");
		Gui.type(st, "Arc", "1.5");
		Gui.click(st, "OK");

		assertEquals("GOF finished!", Gui.start(gof));

		String setting = new String(Files.readAllBytes(new File(tmp.getRoot(), "setting.txt").toPath()));
		assertTrue(setting, setting.contains("Menu_Option\n3 2\n\nNumber_of_Actors\n25\n\nNetwork_File\nnet.txt\n\n"
				+ "Control_Degrees\n1\n4\n\nStructural_Parameter\n1\n\nArc\n1\n1.5\n\n"));
		assertTrue(setting, setting.contains("A2P-TDU\n0\n\n\nActor-Attribute-Parameter\n0\n\n\n"
				+ "Dyadic-Attribute-Parameter\n0\n\n\nStructural_Zero_File\n0\n\n"));
		assertTrue(setting.contains("Num_of_Iteration\n1000000\n\n"));
		List<String> result = Files.readAllLines(new File(tmp.getRoot(), "gof_g1.txt").toPath());
		// Each key followed by a 1 in the setting file becomes a "key: values" line, so
		// Control_Degrees, 1, 4 gives "Control_Degrees: 4"; the leading 3 of Menu_Option selects
		// the gof result file.
		assertTrue(result.toString(), result.containsAll(List.of("Menu_Option: 3 2", "Control_Degrees: 4", "Arc: 1.5")));
	}

	@Test
	public void startOpensTheStructuralDialogNeverOpened() throws Exception {
		Container gof = directedGof();
		Gui.click(gof, "Structural Parameters");
		assertEquals("GOF finished!", Gui.startSelecting(gof, "Arc"));
		String setting = new String(Files.readAllBytes(new File(tmp.getRoot(), "setting.txt").toPath()));
		assertTrue(setting, setting.contains("Structural_Parameter\n1\n\nArc\n1\n"));
	}
}
