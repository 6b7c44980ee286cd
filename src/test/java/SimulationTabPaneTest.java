/*
 * Runs the Simulation tab end to end and checks the setting file and result file in the temporary
 * session folder. The full run pins the setting file's prefix, its suffix, and the order of its
 * structural, actor attribute, dyadic and option blocks. Other tests check that Start! opens, in
 * turn, each ticked dialog that was never opened or was built for another attribute count. They
 * also check that the dyadic and binary dialogs are kept per network type. An empty session name
 * must stop the run before any setting file is written.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.Test;

public class SimulationTabPaneTest extends Gui {

	/** The Simulation tab of a new window with this session and 30 actors. */
	private static Container sim(String session, String dir) throws Exception {
		MainWindow w = Gui.open();
		Gui.session(w, session, dir);
		Container sim = Gui.tab(w, "Simulation");
		Gui.type(sim, "Number of Actors:", "30");
		return sim;
	}

	@Test
	public void simulationWritesSettingsAndTheEngineWritesItsResult() throws Exception {
		String dir = tmp.getRoot().getPath();
		Container sim = sim("s1", dir);
		Gui.type(sim, "Starting Graph Density (0.0-1.0):", "0.2");
		// Ticked before typing, which gives Control_Degrees, 1, 6 in the setting file.
		Gui.click(sim, "Maximum Degree for Each Actor:");
		Gui.type(sim, "Maximum Degree for Each Actor:", "6");

		Gui.click(sim, "Structural Parameters");
		// Indexes 0, 1 and 2 pick the structural, dyadic and binary Select Parameters... buttons.
		Gui.later(Gui.button(sim, "Select Parameters...", 0));
		JDialog st = Gui.dialog("Structural Parameter Selection");
		Gui.click(st, "Edge");
		Gui.type(st, "Edge", "-2.5");
		Gui.click(st, "AS");
		Gui.type(st, "AS", "0.5");
		Gui.click(st, "OK");

		Gui.click(sim, "Dyadic Attributes");
		Gui.later(Gui.button(sim, "Select Parameters...", 1));
		JDialog cov = Gui.dialog("Dyadic Attribute Parameter Selection");
		Gui.type(cov, "Dyadic Attribute File:", "cov.txt");
		Gui.click(cov, "OK");

		Gui.click(sim, "Actor Attribute Parameters");
		Gui.click(sim, "Binary Attributes");
		Gui.later(Gui.button(sim, "Select Parameters...", 2));
		JDialog bi = Gui.dialog("Binary Attribute Parameter Selection");
		Gui.type(bi, "Binary Attribute File:", "bi.txt");
		Gui.click(bi, "Activity-1");
		Gui.type(bi, "Activity-1", "0.3");
		Gui.click(bi, "OK");

		assertEquals("Simulation finished", Gui.start(sim));

		String setting = new String(Files.readAllBytes(new File(dir, "setting.txt").toPath()));
		// Unticked parameters such as 2-star carry only a 0 flag; the session folder is the
		// temporary path.
		assertTrue(setting, setting.startsWith("Session_Name\ns1\n\nSession_Folder\n" + dir
				+ "\n\nFixed_Density\n0\n\nMenu_Option\n1 1\n\nNumber_of_Actors\n30\n\n"
				+ "Starting_Density\n0.2\n\nControl_Degrees\n1\n6\n\n"
				+ "Structural_Parameter\n1\n\nEdge\n1\n-2.5\n\n2-star\n0\n\n"));
		// The 2 after 0.5 is not typed by the test, so it comes from the dialog.
		assertTrue(setting.contains("AS\n1\n0.5\n2\n\nAS-2nd\n0\n\n"));
		// A missing block gives -1, which fails the order check below.
		int actor = setting.indexOf("Actor-Attribute-Parameter\n1\n\nBinary-Attributes\n1\n1\n\n"
				+ "Binary-Attribute-File\nbi.txt\n\nActivity-1\n1\n0.3\n\nInteraction-1\n0\n\n");
		int dyadic = setting.indexOf("Dyadic-Attribute-Parameter\n1\n1\n\nDyadic-Attribute-File\ncov.txt\n\n");
		int options = setting.indexOf("Structural_Zero_File\n0\n\nPick_Sample\n0\n\n");
		// The blocks must follow one another in this order: AEAT, actor attribute, dyadic,
		// options.
		assertTrue(setting, setting.indexOf("AEAT") < actor && actor < dyadic && dyadic < options);
		assertTrue(setting.endsWith("Burn-In\n100000\n\nNum_of_Iteration\n1000000\n\nNum_of_Sample\n1000\n\n\n"));

		List<String> result = Files.readAllLines(new File(dir, "simulation_s1.txt").toPath());
		assertTrue(result.get(0).contains("stand-in"));
		// AS, 1, 0.5, 2 becomes "AS: 0.5 2" because the engine joins every value up to the next
		// blank line.
		assertTrue(result.toString(), result.containsAll(List.of("Menu_Option: 1 1", "Number_of_Actors: 30",
				"Control_Degrees: 6", "Edge: -2.5", "AS: 0.5 2", "Activity-1: 0.3")));
	}

	/**
	 * The structural, continuous and dyadic dialogs are never opened, and the binary one is built
	 * for 1 and then set to 2, so Start! must open all four. Each is modal, so they are answered
	 * in the order they appear.
	 */
	@Test
	public void startOpensTheDialogsNeverOpenedOrBuiltForAnotherCount() throws Exception {
		String dir = tmp.getRoot().getPath();
		Container sim = sim("s1", dir);
		Gui.click(sim, "Structural Parameters");
		Gui.click(sim, "Dyadic Attributes");
		Gui.click(sim, "Actor Attribute Parameters");
		Gui.click(sim, "Continuous Attributes");
		Gui.click(sim, "Binary Attributes");
		Gui.later(Gui.button(sim, "Select Parameters...", 2));
		ok(Gui.dialog("Binary Attribute Parameter Selection"), "Binary Attribute");
		// The count field is found inside the binary box's panel; changing it to 2 leaves the
		// dialog built for 1 out of date.
		Gui.type(Gui.button(sim, "Binary Attributes").getParent(), "Number of attributes:", "2");

		Gui.later(Gui.button(sim, "Start!"));
		JDialog st = Gui.dialog("Structural Parameter Selection");
		Gui.click(st, "Edge");
		Gui.click(st, "OK");
		JDialog bi = Gui.dialog("Binary Attribute Parameter Selection");
		// Activity-2 exists only in a dialog built for 2 attributes; button() fails if it is
		// absent.
		Gui.click(bi, "Activity-2");
		ok(bi, "Binary Attribute");
		ok(Gui.dialog("Continuous Attribute Parameter Selection"), "Continuous Attribute");
		ok(Gui.dialog("Dyadic Attribute Parameter Selection"), "Dyadic Attribute");
		assertEquals("Simulation finished", Gui.message("End"));

		String setting = new String(Files.readAllBytes(new File(dir, "setting.txt").toPath()));
		assertTrue(setting, setting.contains("Structural_Parameter\n1\n\nEdge\n1\n"));
		// The 2 after the flag is the attribute count typed above.
		assertTrue(setting, setting.contains("Binary-Attributes\n1\n2\n\nBinary-Attribute-File\na.txt\n\n"));
		assertTrue(setting, setting.contains("Activity-2\n1\n"));
		assertTrue(setting, setting.contains("Continuous-Attribute-Parameter\n1\n1\n\nContinuous-Attribute-File\na.txt\n\n"));
		assertTrue(setting, setting.contains("Dyadic-Attribute-Parameter\n1\n1\n\nDyadic-Attribute-File\na.txt\n\n"));
	}

	@Test
	public void switchingNetworkTypeKeepsEachTypesAttributeDialog() throws Exception {
		Container sim = Gui.tab(Gui.open(), "Simulation");
		Gui.click(sim, "Dyadic Attributes");
		Gui.click(sim, "Actor Attribute Parameters");
		Gui.click(sim, "Binary Attributes");
		// Index 1 is the dyadic button, whose directed dialog has its own title; index 2 is the
		// binary button, whose title is the same for both types.
		builtAnewForItsOwnCount(sim, 1, "Dyadic Attributes", "Dyadic Attribute", "Tie Attribute", "Covariate-Edge-2");
		builtAnewForItsOwnCount(sim, 2, "Binary Attributes", "Binary Attribute", "Binary Attribute", "Activity-2");
	}

	/**
	 * Builds the non-directed dialog for 1 attribute and the directed one for 2, then asks for the
	 * non-directed one with 2 typed: it must be built anew, for 2.
	 */
	private static void builtAnewForItsOwnCount(Container sim, int select, String box, String nondi, String di,
			String second) throws Exception {
		AbstractButton selectBt = Gui.button(sim, "Select Parameters...", select);
		Gui.later(selectBt);
		ok(Gui.dialog(nondi + " Parameter Selection"), nondi);
		Gui.click(sim, "Directed Network");
		Gui.type(Gui.button(sim, box).getParent(), "Number of attributes:", "2");
		Gui.later(selectBt);
		ok(Gui.dialog(di + " Parameter Selection"), di);
		Gui.click(sim, "Non-directed Network");
		Gui.later(selectBt);
		JDialog d = Gui.dialog(nondi + " Parameter Selection");
		// field() throws unless a Covariate-Edge-2 or Activity-2 field exists, which shows the
		// dialog was built for 2.
		Gui.field(d, second);
		ok(d, nondi);
	}

	/**
	 * Every dialog gets a.txt, which the setting checks expect.
	 */
	private static void ok(JDialog d, String file) throws Exception {
		Gui.type(d, file + " File:", "a.txt");
		Gui.click(d, "OK");
	}

	@Test
	public void noSessionNameStopsTheRun() throws Exception {
		Container sim = sim("", tmp.getRoot().getPath());
		Gui.later(Gui.button(sim, "Start!"));
		assertEquals("Please Specify Session Name!", Gui.message("ERROR"));
		// The missing name is reported before setting.txt is written.
		assertFalse(new File(tmp.getRoot(), "setting.txt").exists());
	}
}
