/*
 * Collects the inputs for one estimation run, writes them as keyed sections to setting.txt in the
 * session folder, and hands that file to Pnet. The constructor wires the controls so that only the
 * degree limit matching the chosen network type can be ticked, and it builds the structural
 * dialogs lazily, on first request. Pressing Start! checks the session and file fields in order.
 * It then writes each section as a key line, value lines and a blank line, closes the file, runs
 * Pnet on it and opens estimation_<session>.txt in notepad. MainWindow passes a newly chosen
 * session folder in through setPath.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Estimation panel: estimates the chosen parameters from the network file.
 */
public class EstimationTabPane extends JPanel {

	private JButton startButton;
	private JTextField numActorTf;
	private EstSettingPane setPane;
	/**
	 * Holds the writer of the latest Start! run, so the finally block can still close it after a
	 * write or a pane call has thrown.
	 */
	private PageWriter writer;
	private JRadioButton diRbt;
	private JRadioButton nondiRbt;
	private ButtonGroup group;
	private FileChoosePane fileChoose;
	private JCheckBox structuralCb;
	private JButton structuralBt;
	private ActorPane actorPane;
	private CovPane covPane;
	private MainWindow mainWin;
	/**
	 * Both start null; each is built the first time structural parameters are asked for under its
	 * network type, and after that the same dialog is shown again rather than rebuilt.
	 */
	private StructDialog stDialog;
	private DiStructDialog distDialog;

	private JTextField maxdegreeTf;
	private JTextField maxoutdegreeTf;
	private JCheckBox maxdegreeCb;
	private JCheckBox maxoutdegreeCb;

	public EstimationTabPane(MainWindow mainWin) {

		this.mainWin = mainWin;

		// Starts at "0", the one value the Start! check rejects, so a count must be typed before a
		// run.
		numActorTf = new JTextField("0", 5);
		// The folder field is normally still blank when the tabs are built, so only setPath points
		// this chooser at a folder picked later.
		fileChoose = new FileChoosePane("Network File:",
				this.mainWin.getWorkDir());

		maxdegreeTf = new JTextField("0", 5);
		maxoutdegreeTf = new JTextField("0", 5);
		maxdegreeCb = new JCheckBox("Maximum Degree for Each Actor:");
		maxoutdegreeCb = new JCheckBox("Maximum Out Degree for Each Actor:");
		// This starting state matches the non-directed default below: only the maximum degree box
		// can be ticked, and neither limit field accepts input until its box is ticked.
		maxdegreeTf.setEnabled(false);
		maxoutdegreeTf.setEnabled(false);
		maxoutdegreeCb.setEnabled(false);

		group = new ButtonGroup();
		diRbt = new JRadioButton("Directed Network");
		nondiRbt = new JRadioButton("Non-directed Network");
		group.add(diRbt);
		group.add(nondiRbt);
		nondiRbt.setSelected(true);

		// Both radio buttons share this listener, and it branches on which one is now selected.
		// Turning to directed unticks and disables the maximum degree box and its field, and
		// turning back does the same to the out-degree pair, so at most one limit is ever ticked
		// and only that one can reach Control_Degrees.
		ActionListener rblistener = new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if (diRbt.isSelected()) {
					maxdegreeTf.setEnabled(false);
					maxdegreeCb.setSelected(false);
					maxdegreeCb.setEnabled(false);
					maxoutdegreeCb.setEnabled(true);
				} else {
					maxoutdegreeTf.setEnabled(false);
					maxoutdegreeCb.setSelected(false);
					maxoutdegreeCb.setEnabled(false);
					maxdegreeCb.setEnabled(true);
				}
			}
		};
		diRbt.addActionListener(rblistener);
		nondiRbt.addActionListener(rblistener);

		maxdegreeCb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				maxdegreeTf.setEnabled(maxdegreeCb.isSelected());
			}
		});
		maxoutdegreeCb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				maxoutdegreeTf.setEnabled(maxoutdegreeCb.isSelected());
			}
		});

		JPanel typePane = new JPanel(new GridLayout(2, 1));
		typePane.setBorder(BorderFactory.createTitledBorder("Select Network Type"));
		JPanel diPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel nondiPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nondiPane.add(nondiRbt);
		nondiPane.add(maxdegreeCb);
		nondiPane.add(maxdegreeTf);
		diPane.add(diRbt);
		diPane.add(maxoutdegreeCb);
		diPane.add(maxoutdegreeTf);
		typePane.add(nondiPane);
		typePane.add(diPane);

		JPanel actorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		actorPanel.add(new JLabel("Number of Actors:"));
		actorPanel.add(numActorTf);
		actorPanel.add(fileChoose);

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(actorPanel, BorderLayout.NORTH);
		topPanel.add(typePane, BorderLayout.CENTER);

		structuralCb = new JCheckBox("Structural Parameters");
		structuralBt = new JButton("Select Parameters...");
		structuralBt.setEnabled(false);

		structuralCb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				structuralBt.setEnabled(structuralCb.isSelected());
			}
		});

		// The dialog is created on first use and shown again afterwards
		structuralBt.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				// Both buttons are tested rather than using else; since the group always holds
				// exactly one selection, each click touches one dialog.
				if (nondiRbt.isSelected()) {
					if (stDialog == null)
						stDialog = new StructDialog(mainWin);
					else
						stDialog.setVisible(true);
				}
				if (diRbt.isSelected()) {
					if (distDialog == null)
						distDialog = new DiStructDialog(mainWin);
					else
						distDialog.setVisible(true);
				}
			}
		});

		// Both panes are given this tab, so they can read the network type and main window through
		// isDi and getMainWindow.
		actorPane = new ActorPane(this);
		covPane = new CovPane(this);

		JPanel strPanel = new JPanel(new BorderLayout());
		strPanel.add(structuralCb, BorderLayout.CENTER);
		strPanel.add(structuralBt, BorderLayout.EAST);
		strPanel.setBorder(BorderFactory
				.createTitledBorder("Select Structural Parameters"));
		JPanel midPanel = new JPanel(new GridLayout(2, 1));
		midPanel.add(strPanel);
		midPanel.add(covPane);

		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.add(midPanel, BorderLayout.NORTH);
		leftPanel.add(actorPane, BorderLayout.WEST);

		setPane = new EstSettingPane();

		startButton = new JButton("Start!");
		startButton.setToolTipText("Start Estimation!");

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(setPane, BorderLayout.NORTH);
		rightPanel.add(startButton, BorderLayout.CENTER);

		ActionListener startListener = new ActionListener() {

			// Checks run in order and only the first failure is shown.
			public void actionPerformed(ActionEvent evt) {

				// Only the exact text "0" stops the run at the actor check; any other text is
				// written unchanged under Number_of_Actors.
				if (mainWin.getSessionName().equals(""))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Session Name!", "ERROR",
							JOptionPane.ERROR_MESSAGE);

				else if (mainWin.getWorkDir().equals(""))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Session Folder!", "Error",
							JOptionPane.ERROR_MESSAGE);

				else if ((numActorTf.getText()).equals("0"))
					JOptionPane.showMessageDialog(mainWin,
							"Number of Actors equals 0!", "ERROR",
							JOptionPane.ERROR_MESSAGE);

				else if (!(fileChoose.getFileName()).endsWith("txt"))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Network (.txt) File!", "Error",
							JOptionPane.ERROR_MESSAGE);

				else if (setPane.isSt0()
						&& !setPane.getSt0FileName().endsWith("txt"))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Structural Zero (.txt) File!",
							"ERROR", JOptionPane.ERROR_MESSAGE);

				else {
					// PageWriter ends every string with a newline, so an empty write yields the
					// blank line that closes a section; a non-directed run, for example, writes
					// "Menu_Option\n2 1\n\n".
					try {
						writer = new PageWriter(mainWin.getWorkDir()
								+ "/setting.txt");

						writer.write("Session_Name");
						writer.write(mainWin.getSessionName());
						writer.write("");

						writer.write("Session_Folder");
						writer.write(mainWin.getWorkDir());
						writer.write("");

						writer.write("Fixed_Density");
						writer.write(setPane.isFix());
						writer.write("");

						writer.write("Menu_Option");
						// The first number 2 marks an estimation run (the goodness-of-fit tab
						// writes 3); the second is 2 for directed and 1 for non-directed.
						if (diRbt.isSelected())
							writer.write("2 2");
						else
							writer.write("2 1");
						writer.write("");

						writer.write("Number_of_Actors");
						writer.write(numActorTf.getText());
						writer.write("");

						writer.write("Network_File");
						writer.write(fileChoose.getFileName());
						writer.write("");

						writer.write("Control_Degrees");
						// A ticked limit adds "1" and the typed limit, as
						// "Control_Degrees\n1\n5\n\n" for a directed network capped at 5;
						// otherwise only "0" is written.
						if (diRbt.isSelected() && maxoutdegreeCb.isSelected()) {
							writer.write("1");
							writer.write(maxoutdegreeTf.getText());
						} else if (nondiRbt.isSelected()
								&& maxdegreeCb.isSelected()) {
							writer.write("1");
							writer.write(maxdegreeTf.getText());
						} else
							writer.write("0");
						writer.write("");

						writer.write("Structural_Parameter");
						if (structuralCb.isSelected()) {
							writer.write("1");
							writer.write("");
							// A dialog never opened for the selected type is opened first
							if (diRbt.isSelected() ? distDialog == null : stDialog == null)
								structuralBt.doClick();
							// doClick runs the button listener synchronously, so by this point the
							// dialog field for the selected type has been assigned.
							if (diRbt.isSelected())
								writer.write(distDialog.selection());
							else
								writer.write(stDialog.selection());
						} else {
							writer.write("0");
							writer.write("");
						}

						// The argument 2 repeats the first number of Menu_Option. As the file
						// expected in EstimationTabPaneTest shows, these three calls add the
						// actor-attribute, dyadic-attribute, structural-zero and
						// estimation-setting sections in that order.
						writer.write(actorPane.selection(2));
						writer.write(covPane.selection(2));
						writer.write(setPane.selection());
						// Closing flushes the buffered text; Pnet reads the file right after, and
						// without this it could see a partial or empty file.
						writer.close();

						Pnet pnet = new Pnet();
						pnet.pnet(mainWin.getWorkDir() + "/setting.txt");

						JOptionPane.showMessageDialog(mainWin,
								"Estimation finished!", "End",
								JOptionPane.INFORMATION_MESSAGE);

						// Runtime.exec starts notepad and returns without waiting for the editor
						// to close.
						Runtime.getRuntime()
						.exec(new String[] { "notepad",
								mainWin.getWorkDir()
								+ "\\estimation_"
								+ mainWin.getSessionName()
								+ ".txt" });

						startButton.setEnabled(true);
					} catch (IOException e) {
						// An IOException from any call in the try block lands here, so the
						// finished message and the result window are skipped.
						JOptionPane.showMessageDialog(mainWin, "PNet estimation fail",
								"System Failure", JOptionPane.ERROR_MESSAGE);
					} finally {
						// also closes the file when a write or a pane failed before the close above
						try {
							// After a successful run the file is already closed, and closing the
							// BufferedWriter a second time has no effect.
							if (writer != null)
								writer.close();
						} catch (IOException e) {
						}
					}
				}
			}
		};

		startButton.addActionListener(startListener);

		// The form fills the centre, and the setting pane with the Start! button sits on the east
		// side.
		this.setLayout(new BorderLayout());
		JPanel localPanel = new JPanel(new BorderLayout());
		localPanel.add(topPanel, BorderLayout.NORTH);
		localPanel.add(leftPanel, BorderLayout.CENTER);
		this.add(localPanel, BorderLayout.CENTER);
		this.add(rightPanel, BorderLayout.EAST);
	}

	/**
	 * Reads the radio button at call time, so callers always see the current network type.
	 */
	public boolean isDi() {
		return this.diRbt.isSelected();
	}

	public MainWindow getMainWindow() {
		return this.mainWin;
	}

	/**
	 * Both choosers, the network file and the structural-zero file, follow the new session folder.
	 */
	public void setPath(String path) {
		fileChoose.setPath(path);
		setPane.setPath(path);
	}

}
