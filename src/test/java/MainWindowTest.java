/*
 * Checks how the main window is wired to its tabs. The folder picked through the first Browse...
 * becomes the work directory, and every tab's file chooser opens there. Select All and Clear All
 * reach every structural checkbox: 23 for non-directed and 42 for directed. Attribute dialogs
 * built in one tab survive another tab building its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

public class MainWindowTest extends Gui {

	/**
	 * Waits for the dialog titled Open and takes the first file chooser in it.
	 */
	private static JFileChooser chooser() throws Exception {
		return Gui.all(Gui.dialog("Open").getContentPane(), JFileChooser.class).get(0);
	}

	@Test
	public void chosenSessionFolderReachesEveryTabsFileChooser() throws Exception {
		MainWindow w = Gui.open();
		Gui.later(Gui.button(w, "Browse..."));
		JFileChooser folder = chooser();
		// Runs on the event thread; approving closes the modal chooser, so the work directory is
		// read only afterwards.
		Gui.run(() -> {
			folder.setSelectedFile(tmp.getRoot());
			folder.approveSelection();
		});
		assertEquals(tmp.getRoot().getPath(), Gui.get(w::getWorkDir));
		for (String title : new String[] { "Simulation", "Estimation", "Goodness of Fit", "Bayesian GOF" }) {
			Gui.later(Gui.button(Gui.tab(w, title), "Browse..."));
			JFileChooser file = chooser();
			assertEquals(title, tmp.getRoot(), file.getCurrentDirectory());
			// Cancelling closes each chooser before the next tab opens one, so the next lookup
			// does not find the previous chooser.
			Gui.run(file::cancelSelection);
		}
	}

	/**
	 * panes is the number of checkboxes expected in the dialog that the first Select Parameters...
	 * opens.
	 */
	private static void selectAndClearAll(Container tab, int panes) throws Exception {
		Gui.later(Gui.button(tab, "Select Parameters...", 0));
		JDialog d = Gui.dialog("Structural Parameter Selection");
		List<JCheckBox> boxes = Gui.all(d.getContentPane(), JCheckBox.class);
		assertEquals(panes, boxes.size());
		Gui.click(d, "Select All");
		for (JCheckBox b : boxes)
			assertTrue(b.getText(), b.isSelected());
		Gui.click(d, "Clear All");
		for (JCheckBox b : boxes)
			assertFalse(b.getText(), b.isSelected());
		Gui.click(d, "OK");
	}

	@Test
	public void selectAllAndClearAllTickEveryStructuralPane() throws Exception {
		MainWindow w = Gui.open();
		Container sim = Gui.tab(w, "Simulation");
		Gui.click(sim, "Structural Parameters");
		selectAndClearAll(sim, 23);
		Gui.click(sim, "Directed Network");
		// After the switch the same button opens the directed dialog, with 42 boxes instead of 23.
		selectAndClearAll(sim, 42);
	}

	/** Builds a dialog in the Simulation tab, one for 2 attributes in the Estimation tab, then reopens the first. */
	private static void keptWhileAnotherTabBuildsFor2(MainWindow w, int select, String box, String title, String pane)
			throws Exception {
		Container sim = Gui.tab(w, "Simulation"), est = Gui.tab(w, "Estimation");
		Gui.later(Gui.button(sim, "Select Parameters...", select));
		JDialog d = Gui.dialog(title + " Parameter Selection");
		Gui.click(d, pane);
		Gui.type(d, title + " File:", "a.txt");
		Gui.click(d, "OK");
		// The field is looked up inside the box's panel because each attribute panel has its own
		// Number of attributes field.
		Gui.type(Gui.button(est, box).getParent(), "Number of attributes:", "2");
		Gui.later(Gui.button(est, "Select Parameters...", select));
		d = Gui.dialog(title + " Parameter Selection");
		Gui.type(d, title + " File:", "a.txt");
		Gui.click(d, "OK");
		Gui.later(Gui.button(sim, "Select Parameters...", select));
		d = Gui.dialog(title + " Parameter Selection");
		// The pane ticked in the Simulation dialog is still ticked, so building the Estimation
		// tab's dialog for 2 did not replace it.
		assertTrue(pane, Gui.button(d, pane).isSelected());
		Gui.click(d, "OK");
	}

	@Test
	public void eachTabKeepsItsOwnAttributeDialogs() throws Exception {
		MainWindow w = Gui.open();
		for (String title : new String[] { "Simulation", "Estimation" })
			for (String box : new String[] { "Dyadic Attributes", "Actor Attribute Parameters", "Binary Attributes" })
				Gui.click(Gui.tab(w, title), box);
		keptWhileAnotherTabBuildsFor2(w, 1, "Dyadic Attributes", "Dyadic Attribute", "Covariate-Edge-1");
		keptWhileAnotherTabBuildsFor2(w, 2, "Binary Attributes", "Binary Attribute", "Activity-1");
	}
}
