import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real windows as a user would: modal dialogs are opened with later() and answered
 * from the test thread. Each test gets a fresh session folder and closes its windows.
 */
public class Gui {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeAll() throws Exception {
		run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	static <T> T get(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return r.get();
	}

	static void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks without waiting, for buttons that open a modal dialog. */
	static void later(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static MainWindow open() throws Exception {
		return get(() -> {
			MainWindow w = new MainWindow();
			w.setVisible(true);
			return w;
		});
	}

	static Container tab(MainWindow w, String title) {
		JTabbedPane tabs = all(w, JTabbedPane.class).get(0);
		return (Container) tabs.getComponentAt(tabs.indexOfTab(title));
	}

	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static AbstractButton button(Container root, String text, int n) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (AbstractButton b : all(root, AbstractButton.class))
			if (b.getText().trim().equals(text))
				found.add(b);
		return found.get(n);
	}

	static AbstractButton button(Container root, String text) {
		return button(root, text, 0);
	}

	/** The text field standing next after the label or box with this text. */
	static JTextField field(Container root, String text) {
		for (Component c : all(root, Component.class)) {
			String t = c instanceof JLabel ? ((JLabel) c).getText()
					: c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
			if (text.equals(t)) {
				Component[] siblings = c.getParent().getComponents();
				for (int i = 0; i < siblings.length; i++)
					if (siblings[i] == c)
						return (JTextField) siblings[i + 1];
			}
		}
		throw new AssertionError("no field after " + text);
	}

	static void type(Container root, String label, String text) throws Exception {
		run(() -> field(root, label).setText(text));
	}

	static void click(Container root, String text) throws Exception {
		run(() -> button(root, text).doClick());
	}

	/** The dialog with this title showing once the event queue has run, or null. */
	static JDialog find(String title) throws Exception {
		return get(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		});
	}

	/** Waits for a visible dialog with this title. */
	static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			JDialog d = find(title);
			if (d != null)
				return d;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Waits for a message box with this title, closes it and gives its message. */
	static String message(String title) throws Exception {
		JDialog d = dialog(title);
		String m = get(() -> (String) all(d.getContentPane(), JOptionPane.class).get(0).getMessage());
		click(d, "OK");
		return m;
	}

	/** Presses Start!, expects the finished message and no failure after it. */
	static String start(Container tab) throws Exception {
		later(button(tab, "Start!"));
		String m = message("End");
		if (find("System Failure") != null)
			throw new AssertionError("failure after " + m);
		return m;
	}

	/**
	 * Presses Start! with Structural Parameters ticked but never selected: ticks this pane in the
	 * dialog that opens and gives the finished message.
	 */
	static String startSelecting(Container tab, String pane) throws Exception {
		later(button(tab, "Start!"));
		JDialog st = dialog("Structural Parameter Selection");
		click(st, pane);
		click(st, "OK");
		return message("End");
	}

	/** Sets the session name and folder as typed in the main window. */
	static void session(MainWindow w, String name, String folder) throws Exception {
		type(w, "Session Name:", name);
		type(w, "Session Folder:", folder);
	}
}
