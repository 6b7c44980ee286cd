/*
 * Builds a Swing tab that gathers settings for a GOF simulation, writes them to setting.txt in the
 * session folder and runs Pnet on that file. The constructor wires the listeners. The network-type
 * radio buttons decide which degree-limit checkbox can be used. The structural checkbox enables a
 * button that opens the directed or undirected structural dialog. Update pushes dialog values into
 * fixed .pnet files. Start checks the inputs, writes the settings in a fixed block order, runs the
 * simulation and then opens the output in Notepad. The two structural dialog fields stay null
 * until the parameter button first opens them.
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
 * Bayesian GOF simulation panel
 *
 */
public class BaysGofTabPane extends JPanel {

	/**
	 * Start runs the whole chain of checks, settings write and simulation; Update only refreshes
	 * the parameter files of the ticked dialogs.
	 */
	private JButton startButton;
	private JButton updateButton;

	private JTextField numActorTf;

	private SimSettingPane setPane;

	/**
	 * Replaced on each Start press and kept as a field so the finally block can close it after a
	 * failed write.
	 */
	private PageWriter writer;

	/**
	 * Both radio buttons share one ButtonGroup, so exactly one network type is selected;
	 * undirected is the default.
	 */
	private JRadioButton diRbt;
	private JRadioButton nondiRbt; 
	private ButtonGroup group;

	private FileChoosePane fileChoose;
	private FileChoosePane covFileChoose;

	private JCheckBox structuralCb;
	private JButton structuralBt;

	private ActorPane actorPane; 
	private CovPane covPane;

	private MainWindow mainWin;

	/**
	 * Each dialog is created the first time the parameter button is pressed while its network type
	 * is selected, then reused so its entries persist.
	 */
	private StructDialog stDialog;
	private DiStructDialog distDialog;


	/**
	 * The text of each field is written unparsed into the settings file; a field is enabled only
	 * while its checkbox is ticked.
	 */
	private JTextField maxdegreeTf;
	private JTextField maxoutdegreeTf;
	private JCheckBox maxdegreeCb;
	private JCheckBox maxoutdegreeCb;

	/**
	 * Construct the GOF simulation panel
	 * 
	 * @param mainWin main window
	 */
	public BaysGofTabPane(MainWindow mainWin) {

		this.mainWin = mainWin;

		/** Number of actors field */
		numActorTf = new JTextField("0", 5);

		/** Select network file */
		fileChoose = new FileChoosePane("Network File:",
				this.mainWin.getWorkDir());

		/** Covariance matrix file */
		covFileChoose = new FileChoosePane("Covariance File:",
				this.mainWin.getWorkDir());

		/**
		 * Degree controls
		 */
		maxdegreeTf = new JTextField("0", 5);
		maxoutdegreeTf = new JTextField("0", 5);

		maxdegreeCb = new JCheckBox("Maximum Degree for Each Actor:");
		maxoutdegreeCb = new JCheckBox("Maximum Out Degree for Each Actor:");

		// Default
		maxdegreeTf.setEnabled(false);
		maxoutdegreeTf.setEnabled(false);
		maxoutdegreeCb.setEnabled(false);

		/**
		 * Choose network type
		 */
		group = new ButtonGroup();
		diRbt = new JRadioButton("Directed Network");
		nondiRbt = new JRadioButton("Non-directed Network");
		group.add(diRbt);
		group.add(nondiRbt);
		nondiRbt.setSelected(true);

		// Switching type unticks and disables the other type's checkbox and field, so Start can
		// only write the limit for the selected type. The newly active checkbox is enabled but not
		// ticked.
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

		// Keeps the max-degree field editable exactly while its checkbox is ticked.
		ActionListener maxlistener = new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if (maxdegreeCb.isSelected())
					maxdegreeTf.setEnabled(true);
				else
					maxdegreeTf.setEnabled(false);
			}
		};

		maxdegreeCb.addActionListener(maxlistener);

		// Same rule for the out-degree field of directed networks.
		ActionListener maxoutlistener = new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if (maxoutdegreeCb.isSelected())
					maxoutdegreeTf.setEnabled(true);
				else
					maxoutdegreeTf.setEnabled(false);
			}
		};

		maxoutdegreeCb.addActionListener(maxoutlistener);

		/**
		 * Select type of Network: Directed or non-directed
		 */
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

		// Option Panel
		structuralCb = new JCheckBox("Structural Parameters");
		structuralBt = new JButton("Select Parameters...");
		structuralBt.setEnabled(false);

		// Enable the parameter button only when structural parameters are checked
		ActionListener sltListener = new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				if (structuralCb.isSelected())
					structuralBt.setEnabled(true);

				else
					structuralBt.setEnabled(false);
			}
		};

		structuralCb.addActionListener(sltListener);

		// Listener for dialog of structural parameters
		ActionListener stListener = new ActionListener() {

			// On the first press a dialog is constructed; on later presses the existing one only
			// gets setVisible(true). Only the dialog for the selected type is touched.
			public void actionPerformed(ActionEvent evt) {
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
		};

		structuralBt.addActionListener(stListener);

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
		leftPanel.add(covFileChoose, BorderLayout.SOUTH);

		/** Start button and panels on the right side */
		setPane = new SimSettingPane();

		startButton = new JButton("Start!");
		startButton.setToolTipText("Start Simulation!");
		updateButton = new JButton("Update!");
		updateButton.setToolTipText("Update Parameter Values.");

		ActionListener updateListener = new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				// Each dialog reads its own fixed file name. The first IOException, or a ticked
				// dialog never opened for the selected type, skips the remaining updates and the
				// success message and shows the failure.
				try {
					// Directed networks
					if (diRbt.isSelected()) {
						if (structuralCb.isSelected())
							distDialog.update("distupdate.pnet");

						if (covPane.isCov())
							covPane.getDiCovDialog().update("dicovupdate.pnet");

						// Attributes
						if (actorPane.isActor()) {
							if (actorPane.isBin())
								actorPane.getDiBiDialog().update("dibiupdate.pnet"); 
							if (actorPane.isCont())
								actorPane.getDiContActorDialog()
								.update("dicontupdate.pnet");
							if (actorPane.isCat())
								actorPane.getDiCatDialog().update("dicatupdate.pnet");
						}
					}

					// Undirected networks
					else {

						if (structuralCb.isSelected())
							stDialog.update("stupdate.pnet"); 

						// Repeats for each dialog
						if (covPane.isCov())
							covPane.getCovDialog().update("covupdate.pnet");
						if (actorPane.isActor()) {
							if (actorPane.isBin())
								actorPane.getBiDialog().update("biupdate.pnet");
							if (actorPane.isCont())
								actorPane.getContDialog().update("contupdate.pnet");
							if (actorPane.isCat())
								actorPane.getCatDialog().update("catupdate.pnet");
						}
					}
					JOptionPane.showMessageDialog(mainWin,
							"Parameters have been Updated!", "Update",
							JOptionPane.INFORMATION_MESSAGE);
				} catch (IOException | NullPointerException e) {
					JOptionPane.showMessageDialog(mainWin,
							"Parameter Update Fail", "System Failure",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		updateButton.addActionListener(updateListener);

		JPanel buttonPane = new JPanel(new GridLayout(2, 1));
		buttonPane.add(startButton);
		buttonPane.add(updateButton);

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(setPane, BorderLayout.NORTH);
		rightPanel.add(buttonPane, BorderLayout.CENTER);

		ActionListener startListener = new ActionListener() {

			// The checks run in order, and the first one that fails shows its message; in that
			// case no file is written and nothing runs.
			public void actionPerformed(ActionEvent evt) {

				// Test if session name has been set
				if (mainWin.getSessionName().equals(""))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Session Name!", "ERROR",
							JOptionPane.ERROR_MESSAGE);

				// Test if session folder is specified
				else if (mainWin.getWorkDir().equals(""))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Session Folder!", "Error",
							JOptionPane.ERROR_MESSAGE);

				// Test if number of actors is not 0
				else if ((numActorTf.getText()).equals("0"))
					JOptionPane.showMessageDialog(mainWin,
							"Number of Actors equals 0!", "ERROR",
							JOptionPane.ERROR_MESSAGE);

				// Test if network file is specified
				else if (!(fileChoose.getFileName()).endsWith("txt"))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Network (.txt) File!", "Error",
							JOptionPane.ERROR_MESSAGE);

				// Test if covariance file is specified
				else if (!(covFileChoose.getFileName()).endsWith("txt"))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Covariance (.txt) File!", "Error",
							JOptionPane.ERROR_MESSAGE);

				// If structural zero is on, check if its value has been set.
				else if (setPane.isSt0()
						&& !setPane.getSt0FileName().endsWith("txt"))
					JOptionPane.showMessageDialog(mainWin,
							"Please Specify Structural Zero (.txt) File!",
							"ERROR", JOptionPane.ERROR_MESSAGE);

				else {
					try {

						// The settings path joins the work folder and the file name with a forward
						// slash.
						writer = new PageWriter(mainWin.getWorkDir()
								+ "/setting.txt");

						// Each setting is written as a key line, its value line or lines, and a
						// blank line.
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
						// The menu value differs only in its second number: "4 2" for directed and
						// "4 1" for undirected.
						if (diRbt.isSelected())
							writer.write("4 2");
						else
							writer.write("4 1");
						writer.write("");

						writer.write("Number_of_Actors");
						writer.write(numActorTf.getText());
						writer.write("");

						writer.write("Network_File");
						writer.write(fileChoose.getFileName());
						writer.write("");

						writer.write("Control_Degrees");
						// Only the checkbox of the selected type counts. For example, directed
						// with out-degree ticked and "5" typed writes "1" then "5". Any other case
						// writes "0" alone.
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

						// Print structural parameters
						writer.write("Structural_Parameter");
						// When on, "1" and a blank line come before the dialog's selection text.
						// When off, "0" and a blank line are written.
						if (structuralCb.isSelected()) {
							writer.write("1");
							writer.write("");
							// A dialog never opened for the selected type is opened first
							if (diRbt.isSelected() ? distDialog == null : stDialog == null)
								structuralBt.doClick();
							// distDialog or stDialog is non-null here, because the doClick above
							// ran the parameter button's listener.
							if (diRbt.isSelected())
								writer.write(distDialog.selection());
							else
								writer.write(stDialog.selection());
						} else {
							writer.write("0");
							writer.write("");
						}

						// The actor, covariance and settings panes each append their own section
						// text, and each is passed the same argument, 4.
						writer.write(actorPane.selection(4));
						writer.write(covPane.selection(4));

						// Covariance file
						writer.write("Network_File");
						writer.write(covFileChoose.getFileName());
						writer.write("");

						writer.write(setPane.selection(4));
						// The file is closed before Pnet is started, so the simulation reads the
						// complete settings.
						writer.close();

						// Initialize Pnet
						Pnet pnet = new Pnet();
						// Start GOF simulation
						pnet.pnet(mainWin.getWorkDir() + "/setting.txt");

						// Done message
						JOptionPane.showMessageDialog(mainWin,
								"GOF finished!", "End",
								JOptionPane.INFORMATION_MESSAGE);

						// Open output
						Runtime.getRuntime()
						.exec(new String[] { "notepad",
								mainWin.getWorkDir()
								+ "\\gof_"
								+ mainWin.getSessionName()
								+ ".txt" });

						startButton.setEnabled(true);
					} catch (IOException e) {
						JOptionPane.showMessageDialog(mainWin, "PNet GOF fail",
								"System Failure", JOptionPane.ERROR_MESSAGE);
					} finally {
						// also closes the file when a write or a pane failed before the close above
						try {
							if (writer != null)
								writer.close();
						} catch (IOException e) {
						}
					}

				}

			}
		};

		startButton.addActionListener(startListener);

		// Put the panel together
		this.setLayout(new BorderLayout());
		JPanel localPanel = new JPanel(new BorderLayout());
		localPanel.add(topPanel, BorderLayout.NORTH);
		localPanel.add(leftPanel, BorderLayout.CENTER);
		this.add(localPanel, BorderLayout.CENTER);
		this.add(rightPanel, BorderLayout.EAST);

		// Iteration settings on the shared settings pane are disabled for this tab once the layout
		// is built.
		setPane.disableIter();
	}

	/**
	 * True when the directed network type is selected.
	 */
	public boolean isDi() {
		return this.diRbt.isSelected();
	}

	public MainWindow getMainWindow() {
		return this.mainWin;
	}

	/**
	 * Hands the same base path to the network and covariance file choosers and to the settings
	 * pane.
	 */
	public void setPath(String path) {
		fileChoose.setPath(path);
		covFileChoose.setPath(path);
		setPane.setPath(path);
	}

}
