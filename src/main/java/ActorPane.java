/*
 * Builds an actor attribute panel: a master check box over three rows (binary, continuous,
 * categorical), each with its own check box, a count field and a button that opens a parameter
 * dialog. Four constructors build the same layout for four kinds of owning tab pane and differ
 * only in which owner field they set and query. Check box listeners keep the enabled state of the
 * rows consistent. Each button builds or reuses one of six dialogs, chosen by its row and by the
 * owner's isDi mode at press time. selection later turns the boxes, counts and dialog texts into
 * one newline separated block, pressing a row's button itself first when that row's dialog is
 * missing or stale.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * All state lives in instance fields that the anonymous listeners share, so a listener always sees
 * the latest dialog and count stored by any other listener or by selection.
 */
public class ActorPane extends JPanel {
	/**
	 * Master switch. Its listener decides which row controls are enabled, and selection ignores
	 * all three rows while it is unchecked.
	 */
	private JCheckBox actorCb;
	/**
	 * Row boxes keep their selected state while disabled. The master listener relies on this to
	 * give back the count field and button only to rows that were checked before.
	 */
	private JCheckBox biCb, contCb, catCb;
	/**
	 * Counts are held as text and parsed with new Integer at every button press and every
	 * selection call, never stored as validated numbers.
	 */
	private JTextField biTf, contTf, catTf;
	private JButton biBt, contBt, catBt;
	/**
	 * Dialogs come in pairs per row: the Di variant serves presses made while the owner's isDi is
	 * true, and the plain variant serves the others. Both of a pair can exist at once.
	 */
	private BiActorDialog biDialog;
	private DiBiActorDialog dibiDialog;
	private ContActorDialog contDialog;
	private DiContActorDialog dicontDialog;
	private CatActorDialog catDialog;
	private DiCatActorDialog dicatDialog;
	/**
	 * Exactly one of these four owner fields is set, by whichever constructor ran. The other three
	 * stay null for the life of the pane.
	 */
	private SimulationTabPane sim;
	private EstimationTabPane est;
	private GofTabPane gof;
	private BaysGofTabPane bgof;
	
	/**
	 * Each pane keeps, for every dialog of its own, the attribute count that dialog was built with,
	 * so a button press reuses a dialog only while the typed count equals its own count.
	 */
	private int numbi, numdibi;
	private int numcont, numdicont;
	private int numcat, numdicat;
	
	/**
	 * Line separator written into the selection text, a fixed line feed whatever the platform.
	 */
	static final private String newline = "\n";
	
	/**
	 * Owner is a simulation pane. This is the only constructor whose binary button refreshes the
	 * di dialog's path before showing it again.
	 */
	public ActorPane(SimulationTabPane sim) {
		// BorderLayout puts the master box at the top and the three rows in the center.
		super(new BorderLayout());
		this.sim = sim;
		actorCb = new JCheckBox("Actor Attribute Parameters");
		
		biCb = new JCheckBox("Binary Attributes         ");
		contCb = new JCheckBox("Continuous Attributes ");
		catCb = new JCheckBox("Categorical Attriubtes ");
		
		// Each count field starts at 1 and is five columns wide.
		biTf = new JTextField("1",5);
		contTf = new JTextField("1",5);
		catTf = new JTextField("1",5);
		
		// Seeded from the starting text. The first button press still builds a dialog, because the
		// dialog field is null at that point.
		numbi = new Integer(biTf.getText());
		numcont = new Integer(contTf.getText());
		numcat = new Integer(catTf.getText());
		
		biBt = new JButton("Select Parameters...");
		contBt = new JButton("Select Parameters...");
		catBt = new JButton("Select Parameters...");
		
		// Every row is a left aligned flow of check box, label, count field and button, in that
		// order.
		JPanel biPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		biPanel.add(biCb);
		biPanel.add(new JLabel("Number of attributes:"));
		biPanel.add(biTf);
		biPanel.add(biBt);
		
		JPanel contPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		contPanel.add(contCb);
		contPanel.add(new JLabel("Number of attributes:"));
		contPanel.add(contTf);
		contPanel.add(contBt);
		
		JPanel catPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		catPanel.add(catCb);
		catPanel.add(new JLabel("Number of attributes:"));
		catPanel.add(catTf);
		catPanel.add(catBt);
		
		// GridLayout with three rows and one column gives the three attribute rows equal height.
		JPanel attributePanel = new JPanel(new GridLayout(3,1));
		attributePanel.add(biPanel);
		attributePanel.add(contPanel);
		attributePanel.add(catPanel);
		
		// Everything below the master box starts disabled to match its unchecked start. The
		// listeners only run on clicks, so this first state has to be set by hand.
		biCb.setEnabled(false);
		contCb.setEnabled(false);
		catCb.setEnabled(false);
		
		biTf.setEnabled(false);
		contTf.setEnabled(false);
		catTf.setEnabled(false);
		
		biBt.setEnabled(false);
		contBt.setEnabled(false);
		catBt.setEnabled(false);
		
		// Checking the master enables all three row boxes, but a count field and button only for
		// rows already checked. Unchecking disables everything and keeps every selection.
		ActionListener actorListener = new ActionListener() {
			 
			
			public void actionPerformed(ActionEvent event) {
				if(actorCb.isSelected()) {
					biCb.setEnabled(true);
					contCb.setEnabled(true);
					catCb.setEnabled(true);
					if (biCb.isSelected()) {
						biTf.setEnabled(true);
						biBt.setEnabled(true);
					}
					if (contCb.isSelected()) {
						contTf.setEnabled(true);
						contBt.setEnabled(true);
					}
					if (catCb.isSelected()) {
						catTf.setEnabled(true);
						catBt.setEnabled(true);
					}
				}
				else {
					biCb.setEnabled(false);
					contCb.setEnabled(false);
					catCb.setEnabled(false);
					
					biTf.setEnabled(false);
					contTf.setEnabled(false);
					catTf.setEnabled(false);
					
					biBt.setEnabled(false);
					contBt.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		actorCb.addActionListener(actorListener);
		
		// Toggles this row's field and button with its box. It need not look at the master,
		// because the row box can only be clicked while the master has it enabled.
		ActionListener biListener = new ActionListener() {
			
			
			public void actionPerformed(ActionEvent event) {
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				else {
					biTf.setEnabled(false);
					biBt.setEnabled(false);
				}
			}
		};
		biCb.addActionListener(biListener);
		
		// Chooses between the di and plain binary dialogs from the owner's mode at the moment of
		// the press, not at construction.
		ActionListener biButtonListener = new ActionListener() {
			
			
			public void actionPerformed(ActionEvent event) {
				
				if(sim.isDi()) {
					// The cached dialog is reused only while the typed count equals the count it
					// was built with. Otherwise a new dialog with the new count replaces it, and values
					// entered in the old one can no longer be reached from this pane. Empty or
					// non-numeric text makes new Integer throw NumberFormatException, so nothing
					// is built or shown.
					if(dibiDialog!=null && new Integer(biTf.getText()).intValue()==numdibi) {
						// The work directory may have changed since the dialog was built, so the
						// reused di dialog gets the current one before it is shown. The other
						// reuse branches in this file show their dialog without touching its path.
						dibiDialog.setPath(sim.getMainWindow().getWorkDir());
						dibiDialog.setVisible(true);
					}
					else {
						// A new dialog gets the owner's main window, the parsed count and the
						// current work directory. The field is replaced before the count below is
						// stored.
						dibiDialog = new DiBiActorDialog(sim.getMainWindow(), new Integer(biTf.getText()),sim.getMainWindow().getWorkDir());
						// The count is recorded only after construction returns. If the dialog
						// constructor throws, the previous dialog and count stay paired.
						numdibi = new Integer(biTf.getText());
					}
				}
				else {
					// The di and non-di dialogs are cached separately, each with its own count.
					// Example: build this one with 3, switch mode and build the other with 5, then
					// switch back with 3 still typed. This dialog is shown again.
					if(biDialog!=null && new Integer(biTf.getText()).intValue()==numbi) {
						biDialog.setVisible(true);
					}
					else {
						biDialog = new BiActorDialog(sim.getMainWindow(), new Integer(biTf.getText()),sim.getMainWindow().getWorkDir());
						numbi = new Integer(biTf.getText());
					}
				}
			}
		};
		biBt.addActionListener(biButtonListener);
		
		// Same enable toggle as the binary row, for the continuous field and button.
		ActionListener contListener = new ActionListener() {
		
			
			public void actionPerformed(ActionEvent event) {
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				else {
					contTf.setEnabled(false);
					contBt.setEnabled(false);
				}
			}
		};
		contCb.addActionListener(contListener);
		
		// Continuous button. It picks the di or plain continuous dialog by the owner's mode at
		// press time.
		ActionListener contButtonListener = new ActionListener() {
			
			
			public void actionPerformed(ActionEvent event) {
				if(sim.isDi()) {
					// Same reuse rule as the binary row. The continuous dialog is kept only while
					// the typed count equals the count it was built with, and non-numeric text
					// throws before anything is built.
					if(dicontDialog!=null && new Integer(contTf.getText()).intValue()==numdicont) {
						dicontDialog.setVisible(true);
					}
					else {
						// The dialog is built from the text as it reads now, and that same text is
						// parsed again below to record the count.
						dicontDialog = new DiContActorDialog(sim.getMainWindow(), new Integer(contTf.getText()),sim.getMainWindow().getWorkDir());
						numdicont = new Integer(contTf.getText());
					}
				}
				else {
					if(contDialog!=null && new Integer(contTf.getText()).intValue()==numcont) {
						contDialog.setVisible(true);
					}
					else {
						contDialog = new ContActorDialog(sim.getMainWindow(), new Integer(contTf.getText()),sim.getMainWindow().getWorkDir());
						numcont = new Integer(contTf.getText());
					}
				}
			}
		};
		contBt.addActionListener(contButtonListener);
		
		// Same enable toggle as the binary row, for the categorical field and button.
		ActionListener catListener = new ActionListener() {
			
			
			public void actionPerformed(ActionEvent event) {
				if(catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
				}
				else {
					catTf.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		catCb.addActionListener(catListener);
		
		// Categorical button, with the same mode choice and count cache as the other two rows.
		ActionListener catButtonListener = new ActionListener() {
			
			
			public void actionPerformed(ActionEvent event) {
				if(sim.isDi()) {
					// Same reuse rule as the binary row, applied to the categorical count.
					if(dicatDialog!=null && new Integer(catTf.getText()).intValue()==numdicat) {
						dicatDialog.setVisible(true);
					}
					else {
						dicatDialog = new DiCatActorDialog(sim.getMainWindow(), new Integer(catTf.getText()),sim.getMainWindow().getWorkDir());
						numdicat = new Integer(catTf.getText());
					}
				}
				else {
					if(catDialog!=null && new Integer(catTf.getText()).intValue()==numcat) {
						catDialog.setVisible(true);
					}
					else {
						catDialog = new CatActorDialog(sim.getMainWindow(), new Integer(catTf.getText()),sim.getMainWindow().getWorkDir());
						numcat = new Integer(catTf.getText());
					}
				}
			}
		};
		catBt.addActionListener(catButtonListener);
		
		// The master box goes on top and the stacked rows fill the center.
		add(actorCb, BorderLayout.NORTH);
		add(attributePanel, BorderLayout.CENTER);
		
		// The titled border frames the whole pane, master box included.
		setBorder(BorderFactory.createTitledBorder("Select Actor Attribute Parameters"));
	}
	
	/**
	 * Owner is an estimation pane. The layout and listeners match the simulation constructor, but
	 * here no reused dialog gets its path refreshed.
	 */
	public ActorPane(EstimationTabPane est) {
		super(new BorderLayout());
		this.est = est;
		actorCb = new JCheckBox("Actor Attribute Parameters");
		
		biCb = new JCheckBox("Binary Attributes         ");
		contCb = new JCheckBox("Continuous Attributes ");
		catCb = new JCheckBox("Categorical Attriubtes ");
		
		biBt = new JButton("Select Parameters...");
		contBt = new JButton("Select Parameters...");
		catBt = new JButton("Select Parameters...");
		
		biTf = new JTextField("1",5);
		contTf = new JTextField("1",5);
		catTf = new JTextField("1",5);
		
		// Only the plain counts are seeded, and the di counts stay 0. Every first press still
		// builds, because both dialog fields start null.
		numbi = new Integer(biTf.getText());
		numcont = new Integer(contTf.getText());
		numcat = new Integer(catTf.getText());
		
		JPanel biPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		biPanel.add(biCb);
		biPanel.add(new JLabel("Number of attributes:"));
		biPanel.add(biTf);
		biPanel.add(biBt);
		
		JPanel contPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		contPanel.add(contCb);
		contPanel.add(new JLabel("Number of attributes:"));
		contPanel.add(contTf);
		contPanel.add(contBt);
		
		JPanel catPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		catPanel.add(catCb);
		catPanel.add(new JLabel("Number of attributes:"));
		catPanel.add(catTf);
		catPanel.add(catBt);
		
		JPanel attributePanel = new JPanel(new GridLayout(3,1));
		attributePanel.add(biPanel);
		attributePanel.add(contPanel);
		attributePanel.add(catPanel);
		
		biCb.setEnabled(false);
		contCb.setEnabled(false);
		catCb.setEnabled(false);
		
		biTf.setEnabled(false);
		contTf.setEnabled(false);
		catTf.setEnabled(false);
		
		biBt.setEnabled(false);
		contBt.setEnabled(false);
		catBt.setEnabled(false);
		
		// Master listener, same enabling rule as in the simulation constructor.
		ActionListener actorListener = new ActionListener() {
			 
			
			
			public void actionPerformed(ActionEvent event) {
			if(actorCb.isSelected()) {
				biCb.setEnabled(true);
				contCb.setEnabled(true);
				catCb.setEnabled(true);
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				if (catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
					}
				}
				else {
					biCb.setEnabled(false);
					contCb.setEnabled(false);
					catCb.setEnabled(false);
					
					biTf.setEnabled(false);
					contTf.setEnabled(false);
					catTf.setEnabled(false);
					
					biBt.setEnabled(false);
					contBt.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		actorCb.addActionListener(actorListener);
		
		// Binary row toggle, gated in practice by the master, since the box is clickable only
		// while enabled.
		ActionListener biListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				else {
					biTf.setEnabled(false);
					biBt.setEnabled(false);
				}
			}
		};
		biCb.addActionListener(biListener);
		
		// Binary button for the estimation owner, caching one dialog per mode with the count it
		// was built with.
		ActionListener biButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(est.isDi()) {
					// Reuse needs both a built dialog and an unchanged count. Text that is not a
					// whole number throws NumberFormatException here before either branch runs.
					if (dibiDialog!=null && new Integer(biTf.getText()).intValue()==numdibi){
						dibiDialog.setVisible(true);
					}
					else {
						dibiDialog=new DiBiActorDialog(est.getMainWindow(), new Integer(biTf.getText()),est.getMainWindow().getWorkDir());
						numdibi = new Integer(biTf.getText());
					}
				}
				else {
					if (biDialog!=null && new Integer(biTf.getText()).intValue()==numbi){
						biDialog.setVisible(true);
					}
					else {
						biDialog=new BiActorDialog(est.getMainWindow(), new Integer(biTf.getText()),est.getMainWindow().getWorkDir());
						numbi = new Integer(biTf.getText());
					}
				}
			}
		};
		biBt.addActionListener(biButtonListener);
		
		// Continuous row toggle, identical in effect to the binary one.
		ActionListener contListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				else {
					contTf.setEnabled(false);
					contBt.setEnabled(false);
				}
			}
		};
		contCb.addActionListener(contListener);
		
		// Continuous button for the estimation owner, with the same reuse rule as the binary row.
		ActionListener contButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(est.isDi()) {
					if(dicontDialog!=null && new Integer(contTf.getText()).intValue() == numdicont) {
						dicontDialog.setVisible(true);
					}
					else {
						dicontDialog=new DiContActorDialog(est.getMainWindow(), new Integer(contTf.getText()),est.getMainWindow().getWorkDir());
						numdicont = new Integer(contTf.getText());
					}
				}
				else {
					if(contDialog!=null && new Integer(contTf.getText()).intValue() == numcont) {
						contDialog.setVisible(true);
					}
					else {
						contDialog=new ContActorDialog(est.getMainWindow(), new Integer(contTf.getText()),est.getMainWindow().getWorkDir());
						numcont = new Integer(contTf.getText());
					}
				}
			}
		};
		contBt.addActionListener(contButtonListener);
		
		// Categorical row toggle.
		ActionListener catListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
				}
				else {
					catTf.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		catCb.addActionListener(catListener);
		
		// Categorical button for the estimation owner.
		ActionListener catButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(est.isDi()) {
					if(dicatDialog!=null && new Integer(catTf.getText()).intValue()== numdicat) {
						dicatDialog.setVisible(true);
					}
					else {
						dicatDialog=new DiCatActorDialog(est.getMainWindow(), new Integer(catTf.getText()),est.getMainWindow().getWorkDir());
						numdicat = new Integer(catTf.getText());
					}
				}
				else {
					if(catDialog!=null && new Integer(catTf.getText()).intValue()==numcat) {
						catDialog.setVisible(true);
					}
					else {
						catDialog = new CatActorDialog(est.getMainWindow(), new Integer(catTf.getText()),est.getMainWindow().getWorkDir());
						numcat = new Integer(catTf.getText());
					}
				}
			}
		};
		catBt.addActionListener(catButtonListener);
		
		// Same placement and border as the other constructors, so the four kinds of owner show
		// identical panes.
		add(actorCb, BorderLayout.NORTH);
		add(attributePanel, BorderLayout.CENTER);
		
		setBorder(BorderFactory.createTitledBorder("Select Actor Attribute Parameters"));
	}
	
	/**
	 * Owner is a goodness of fit pane. Every listener here queries gof for the mode, the main
	 * window and the work directory.
	 */
	public ActorPane(GofTabPane gof) {
		super(new BorderLayout());
		this.gof = gof;
		actorCb = new JCheckBox("Actor Attribute Parameters");
		
		biCb = new JCheckBox("Binary Attributes         ");
		contCb = new JCheckBox("Continuous Attributes ");
		catCb = new JCheckBox("Categorical Attriubtes ");
		
		biBt = new JButton("Select Parameters...");
		contBt = new JButton("Select Parameters...");
		catBt = new JButton("Select Parameters...");
		
		biTf = new JTextField("1",5);
		contTf = new JTextField("1",5);
		catTf = new JTextField("1",5);
		
		// Seeds the plain counts from the starting text of 1. The di counts keep their default of
		// 0.
		numbi = new Integer(biTf.getText());
		numcont = new Integer(contTf.getText());
		numcat = new Integer(catTf.getText());
		
		JPanel biPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		biPanel.add(biCb);
		biPanel.add(new JLabel("Number of attributes:"));
		biPanel.add(biTf);
		biPanel.add(biBt);
		
		JPanel contPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		contPanel.add(contCb);
		contPanel.add(new JLabel("Number of attributes:"));
		contPanel.add(contTf);
		contPanel.add(contBt);
		
		JPanel catPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		catPanel.add(catCb);
		catPanel.add(new JLabel("Number of attributes:"));
		catPanel.add(catTf);
		catPanel.add(catBt);
		
		JPanel attributePanel = new JPanel(new GridLayout(3,1));
		attributePanel.add(biPanel);
		attributePanel.add(contPanel);
		attributePanel.add(catPanel);
		
		biCb.setEnabled(false);
		contCb.setEnabled(false);
		catCb.setEnabled(false);
		
		biTf.setEnabled(false);
		contTf.setEnabled(false);
		catTf.setEnabled(false);
		
		biBt.setEnabled(false);
		contBt.setEnabled(false);
		catBt.setEnabled(false);
		
		// Master listener, same enabling rule as in the other constructors.
		ActionListener actorListener = new ActionListener() {
			 
			
			
			public void actionPerformed(ActionEvent event) {
			if(actorCb.isSelected()) {
				biCb.setEnabled(true);
				contCb.setEnabled(true);
				catCb.setEnabled(true);
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				if (catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
					}
				}
				else {
					biCb.setEnabled(false);
					contCb.setEnabled(false);
					catCb.setEnabled(false);
					
					biTf.setEnabled(false);
					contTf.setEnabled(false);
					catTf.setEnabled(false);
					
					biBt.setEnabled(false);
					contBt.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		actorCb.addActionListener(actorListener);
		
		// Binary row toggle.
		ActionListener biListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				else {
					biTf.setEnabled(false);
					biBt.setEnabled(false);
				}
			}
		};
		biCb.addActionListener(biListener);
		
		// Binary button for the goodness of fit owner. A mode switch between presses leads to the
		// other cached dialog, not a rebuild of this one.
		ActionListener biButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(gof.isDi()) {
					if (dibiDialog!=null && new Integer(biTf.getText()).intValue()==numdibi){
						dibiDialog.setVisible(true);
					}
					else {
						dibiDialog=new DiBiActorDialog(gof.getMainWindow(), new Integer(biTf.getText()),gof.getMainWindow().getWorkDir());
						numdibi = new Integer(biTf.getText());
					}
				}
				else {
					if (biDialog!=null && new Integer(biTf.getText()).intValue()==numbi){
						biDialog.setVisible(true);
					}
					else {
						biDialog=new BiActorDialog(gof.getMainWindow(), new Integer(biTf.getText()),gof.getMainWindow().getWorkDir());
						numbi = new Integer(biTf.getText());
					}
				}
			}
		};
		biBt.addActionListener(biButtonListener);
		
		// Continuous row toggle.
		ActionListener contListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				else {
					contTf.setEnabled(false);
					contBt.setEnabled(false);
				}
			}
		};
		contCb.addActionListener(contListener);
		
		// Continuous button for the goodness of fit owner.
		ActionListener contButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(gof.isDi()) {
					if(dicontDialog!=null && new Integer(contTf.getText()).intValue() == numdicont) {
						dicontDialog.setVisible(true);
					}
					else {
						dicontDialog=new DiContActorDialog(gof.getMainWindow(), new Integer(contTf.getText()),gof.getMainWindow().getWorkDir());
						numdicont = new Integer(contTf.getText());
					}
				}
				else {
					if(contDialog!=null && new Integer(contTf.getText()).intValue() == numcont) {
						contDialog.setVisible(true);
					}
					else {
						contDialog=new ContActorDialog(gof.getMainWindow(), new Integer(contTf.getText()),gof.getMainWindow().getWorkDir());
						numcont = new Integer(contTf.getText());
					}
				}
			}
		};
		contBt.addActionListener(contButtonListener);
		
		// Categorical row toggle.
		ActionListener catListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
				}
				else {
					catTf.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		catCb.addActionListener(catListener);
		
		// Categorical button for the goodness of fit owner.
		ActionListener catButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(gof.isDi()) {
					if(dicatDialog!=null && new Integer(catTf.getText()).intValue()== numdicat) {
						dicatDialog.setVisible(true);
					}
					else {
						dicatDialog=new DiCatActorDialog(gof.getMainWindow(), new Integer(catTf.getText()),gof.getMainWindow().getWorkDir());
						numdicat = new Integer(catTf.getText());
					}
				}
				else {
					if(catDialog!=null && new Integer(catTf.getText()).intValue()==numcat) {
						catDialog.setVisible(true);
					}
					else {
						catDialog = new CatActorDialog(gof.getMainWindow(), new Integer(catTf.getText()),gof.getMainWindow().getWorkDir());
						numcat = new Integer(catTf.getText());
					}
				}
			}
		};
		catBt.addActionListener(catButtonListener);
		
		// Master box on top, rows in the center, titled border around both.
		add(actorCb, BorderLayout.NORTH);
		add(attributePanel, BorderLayout.CENTER);
		
		setBorder(BorderFactory.createTitledBorder("Select Actor Attribute Parameters"));
	}
	
	/**
	 * Owner is a Bayesian goodness of fit pane. Every listener here reads bgof for the mode, the
	 * main window and the work directory.
	 */
	public ActorPane(BaysGofTabPane bgof) {
		super(new BorderLayout());
		this.bgof = bgof;
		actorCb = new JCheckBox("Actor Attribute Parameters");
		
		biCb = new JCheckBox("Binary Attributes         ");
		contCb = new JCheckBox("Continuous Attributes ");
		catCb = new JCheckBox("Categorical Attriubtes ");
		
		biBt = new JButton("Select Parameters...");
		contBt = new JButton("Select Parameters...");
		catBt = new JButton("Select Parameters...");
		
		biTf = new JTextField("1",5);
		contTf = new JTextField("1",5);
		catTf = new JTextField("1",5);
		
		// Same seeding as the other constructors. A dialog's count is compared only once that
		// dialog exists.
		numbi = new Integer(biTf.getText());
		numcont = new Integer(contTf.getText());
		numcat = new Integer(catTf.getText());
		
		JPanel biPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		biPanel.add(biCb);
		biPanel.add(new JLabel("Number of attributes:"));
		biPanel.add(biTf);
		biPanel.add(biBt);
		
		JPanel contPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		contPanel.add(contCb);
		contPanel.add(new JLabel("Number of attributes:"));
		contPanel.add(contTf);
		contPanel.add(contBt);
		
		JPanel catPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		catPanel.add(catCb);
		catPanel.add(new JLabel("Number of attributes:"));
		catPanel.add(catTf);
		catPanel.add(catBt);
		
		JPanel attributePanel = new JPanel(new GridLayout(3,1));
		attributePanel.add(biPanel);
		attributePanel.add(contPanel);
		attributePanel.add(catPanel);
		
		biCb.setEnabled(false);
		contCb.setEnabled(false);
		catCb.setEnabled(false);
		
		biTf.setEnabled(false);
		contTf.setEnabled(false);
		catTf.setEnabled(false);
		
		biBt.setEnabled(false);
		contBt.setEnabled(false);
		catBt.setEnabled(false);
		
		// Master listener, same enabling rule as in the other constructors.
		ActionListener actorListener = new ActionListener() {
			 
			
			
			public void actionPerformed(ActionEvent event) {
			if(actorCb.isSelected()) {
				biCb.setEnabled(true);
				contCb.setEnabled(true);
				catCb.setEnabled(true);
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				if (catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
					}
				}
				else {
					biCb.setEnabled(false);
					contCb.setEnabled(false);
					catCb.setEnabled(false);
					
					biTf.setEnabled(false);
					contTf.setEnabled(false);
					catTf.setEnabled(false);
					
					biBt.setEnabled(false);
					contBt.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		actorCb.addActionListener(actorListener);
		
		// Binary row toggle.
		ActionListener biListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if (biCb.isSelected()) {
					biTf.setEnabled(true);
					biBt.setEnabled(true);
				}
				else {
					biTf.setEnabled(false);
					biBt.setEnabled(false);
				}
			}
		};
		biCb.addActionListener(biListener);
		
		// Binary button for the bgof owner.
		ActionListener biButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(bgof.isDi()) {
					if (dibiDialog!=null && new Integer(biTf.getText()).intValue()==numdibi){
						dibiDialog.setVisible(true);
					}
					else {
						dibiDialog=new DiBiActorDialog(bgof.getMainWindow(), new Integer(biTf.getText()),bgof.getMainWindow().getWorkDir());
						numdibi = new Integer(biTf.getText());
					}
				}
				else {
					if (biDialog!=null && new Integer(biTf.getText()).intValue()==numbi){
						biDialog.setVisible(true);
					}
					else {
						biDialog=new BiActorDialog(bgof.getMainWindow(), new Integer(biTf.getText()),bgof.getMainWindow().getWorkDir());
						numbi = new Integer(biTf.getText());
					}
				}
			}
		};
		biBt.addActionListener(biButtonListener);
		
		// Continuous row toggle.
		ActionListener contListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if (contCb.isSelected()) {
					contTf.setEnabled(true);
					contBt.setEnabled(true);
				}
				else {
					contTf.setEnabled(false);
					contBt.setEnabled(false);
				}
			}
		};
		contCb.addActionListener(contListener);
		
		// Continuous button for the bgof owner.
		ActionListener contButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(bgof.isDi()) {
					if(dicontDialog!=null && new Integer(contTf.getText()).intValue() == numdicont) {
						dicontDialog.setVisible(true);
					}
					else {
						dicontDialog=new DiContActorDialog(bgof.getMainWindow(), new Integer(contTf.getText()),bgof.getMainWindow().getWorkDir());
						numdicont = new Integer(contTf.getText());
					}
				}
				else {
					if(contDialog!=null && new Integer(contTf.getText()).intValue() == numcont) {
						contDialog.setVisible(true);
					}
					else {
						contDialog=new ContActorDialog(bgof.getMainWindow(), new Integer(contTf.getText()),bgof.getMainWindow().getWorkDir());
						numcont = new Integer(contTf.getText());
					}
				}
			}
		};
		contBt.addActionListener(contButtonListener);
		
		// Categorical row toggle.
		ActionListener catListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(catCb.isSelected()) {
					catTf.setEnabled(true);
					catBt.setEnabled(true);
				}
				else {
					catTf.setEnabled(false);
					catBt.setEnabled(false);
				}
			}
		};
		catCb.addActionListener(catListener);
		
		// Categorical button for the bgof owner.
		ActionListener catButtonListener = new ActionListener() {
			
			
			
			public void actionPerformed(ActionEvent event) {
				if(bgof.isDi()) {
					if(dicatDialog!=null && new Integer(catTf.getText()).intValue()== numdicat) {
						dicatDialog.setVisible(true);
					}
					else {
						dicatDialog=new DiCatActorDialog(bgof.getMainWindow(), new Integer(catTf.getText()),bgof.getMainWindow().getWorkDir());
						numdicat = new Integer(catTf.getText());
					}
				}
				else {
					if(catDialog!=null && new Integer(catTf.getText()).intValue()==numcat) {
						catDialog.setVisible(true);
					}
					else {
						catDialog = new CatActorDialog(bgof.getMainWindow(), new Integer(catTf.getText()),bgof.getMainWindow().getWorkDir());
						numcat = new Integer(catTf.getText());
					}
				}
			}
		};
		catBt.addActionListener(catButtonListener);
		
		// Final placement and border, the same as in the other three constructors.
		add(actorCb, BorderLayout.NORTH);
		add(attributePanel, BorderLayout.CENTER);
		
		setBorder(BorderFactory.createTitledBorder("Select Actor Attribute Parameters"));
	}
	
	/**
	 * Reports only the box state. The enabled state of the rows is not consulted.
	 */
	public boolean isActor() {
		return actorCb.isSelected();
	}
	
	/**
	 * A row can read true while the master is unchecked, because unchecking the master disables
	 * the row boxes but leaves them selected. Callers wanting effective use should also test
	 * isActor.
	 */
	public boolean isBin() {
		return biCb.isSelected();
	}
	
	public boolean isCont() {
		return contCb.isSelected();
	}
	
	public boolean isCat() {
		return catCb.isSelected();
	}
	
	// i picks the owning pane: 1 simulation, 2 estimation, 3 goodness of fit, 4 Bayesian goodness of fit
	public String selection(int i) {
		String answer = new String();
		// Each && tests i first, so isDi is called only on the owner whose number matches i, and
		// the null owners are left alone when i matches the constructor. Any i outside 1 to 4
		// gives false here, and then no dialog text is appended below.
		boolean di = (i==1 && sim.isDi()) || (i==2 && est.isDi()) || (i==3 && gof.isDi()) || (i==4 && bgof.isDi());
		// Example: master checked, binary checked with count 2, the other rows unchecked. The
		// block is the header line, 1 and a blank line, then the Binary-Attributes header, 1, 2
		// and a blank line, then the binary dialog text, then each remaining header followed by 0
		// and a blank line.
		answer = answer + "Actor-Attribute-Parameter" + newline;
		// With the master unchecked only the header, 0 and a blank line are written, whatever the
		// rows hold.
		if(actorCb.isSelected()) {
			answer = answer + "1" + newline + newline;
			answer = answer + "Binary-Attributes" + newline;
			// Text that does not parse as an integer throws NumberFormatException out of selection
			// here, before anything for this row is appended.
			if(biCb.isSelected()) {
				// A dialog never built for the owner's current type, or built with another count
				// than the field shows, is built first by pressing the row's button, so the count
				// written and the dialog's text agree.
				if(di ? dibiDialog==null || new Integer(biTf.getText())!=numdibi : biDialog==null || new Integer(biTf.getText())!=numbi)
					biBt.doClick();
				// The raw field text is written, not the parsed value. For example, 03 parses as 3
				// and matches a count of 3, yet is written as 03.
				answer = answer + "1" + newline + biTf.getText() + newline + newline;
				// Dialog text follows the count. The i blocks choose between the di and plain
				// dialog with the same owner test that set di above.
				if(i == 1) {
					// The pane field tested for i must be the one passed to the constructor,
					// because the other three are null.
					if(sim.isDi()) {
						answer = answer + dibiDialog.selection();
					}
					else {
						answer = answer + biDialog.selection();
					}
				}
				if(i == 2) {
					if(est.isDi()) {
						answer = answer + dibiDialog.selection();
					}
					else {
						answer = answer + biDialog.selection();
					}
				}
				if(i==3) {
					if(gof.isDi()) {
						answer = answer + dibiDialog.selection();
					}
					else {
						answer = answer + biDialog.selection();
					}
				}
				if(i ==4) {
					if(bgof.isDi()) {
						answer = answer + dibiDialog.selection();
					}
					else {
						answer = answer + biDialog.selection();
					}
				}
			}
			else {
				// An unchecked row writes 0 and a blank line, with no count and no dialog text.
				answer = answer + "0" + newline + newline;
			}
			// The same header, flag, count and dialog pattern repeats for the continuous row.
			answer = answer + "Continuous-Attribute-Parameter" + newline;
			if(contCb.isSelected()) {
				// The Integer on the left is unboxed to compare with the int count, so this is a
				// numeric comparison and not a reference check.
				if(di ? dicontDialog==null || new Integer(contTf.getText())!=numdicont : contDialog==null || new Integer(contTf.getText())!=numcont)
					contBt.doClick();
				// Count text is written only after the click above has had a chance to rebuild a
				// stale dialog for that same text.
				answer = answer + "1" + newline + contTf.getText() + newline + newline;
				if(i==1) {
					if(sim.isDi()) {
						answer = answer + dicontDialog.selection();
					}
					else {
						answer = answer + contDialog.selection();
					}
				}
				if(i==2) {
					if(est.isDi()) {
						answer = answer + dicontDialog.selection();
					}
					else {
						answer = answer + contDialog.selection();
					}
				}
				if(i==3) {
					if(gof.isDi()) {
						answer = answer + dicontDialog.selection();
					}
					else {
						answer = answer + contDialog.selection();
					}
				}
				if(i==4) {
					if(bgof.isDi()) {
						answer = answer + dicontDialog.selection();
					}
					else {
						answer = answer + contDialog.selection();
					}
				}
			}
			else {
				answer = answer + "0" + newline + newline;
			}
			// Categorical section, last of the three, built the same way.
			answer = answer + "Categorical-Attribute-Parameter" + newline;
			if(catCb.isSelected()) {
				// As for the other rows, the button is clicked only when its listener will take
				// the build branch, so selection never just re-shows a dialog that already
				// matches.
				if(di ? dicatDialog==null || new Integer(catTf.getText())!=numdicat : catDialog==null || new Integer(catTf.getText())!=numcat)
					catBt.doClick();
				answer = answer + "1" + newline + catTf.getText() + newline + newline;
				if(i==1) {
					if(sim.isDi()) {
						answer = answer + dicatDialog.selection();
					}
					else {
						answer = answer + catDialog.selection();
					}
				}
				if(i==2) {
					if(est.isDi()) {
						answer = answer + dicatDialog.selection();
					}
					else {
						answer = answer + catDialog.selection();
					}
				}
				if(i==3) {
					if(gof.isDi()) {
						answer = answer + dicatDialog.selection();
					}
					else {
						answer = answer + catDialog.selection();
					}
				}
				if(i==4) {
					if(bgof.isDi()) {
						answer = answer + dicatDialog.selection();
					}
					else {
						answer = answer + catDialog.selection();
					}
				}
			}
			else {
				answer = answer + "0" + newline + newline;
			}
		}
		else {
			// The outer else pairs with the master check and closes the block after its single
			// flag.
			answer = answer + "0" + newline + newline;
		}
		// The result always ends with a blank line, because every path finishes by appending a
		// flag followed by two line feeds.
		return answer;
	}
	
	/**
	 * These getters return null until the matching button has been pressed while the owning pane
	 * was in the matching mode. The returned dialog is the one built with the count that was
	 * typed at that time.
	 */
	public BiActorDialog getBiDialog() {
		return biDialog;
	}
	
	public DiBiActorDialog getDiBiDialog() {
		return dibiDialog;
	}
	
	public ContActorDialog getContDialog() {
		return contDialog;
	}
	
	public DiContActorDialog getDiContActorDialog() {
		return dicontDialog;
	}
	
	public CatActorDialog getCatDialog() {
		return catDialog;
	}
	
	public DiCatActorDialog getDiCatDialog() {
		return dicatDialog;
	}
}
