/*
 * Builds the "Dyadic Attributes" row of a parameter form: a check box, a count field and a button
 * that opens a dialog of attribute parameters for the owner's current network type. Each
 * constructor takes one of four owner tabs and stores only that one, and selection(i) must be
 * called with the number of that owner. Pressing the button builds a DiCovDialog or a CovDialog,
 * chosen by the owner's isDi(), with the typed count, and keeps it until the count changes.
 * selection then writes the check box state, the count and the chosen dialog's own selection text
 * as one block.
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

public class CovPane extends JPanel{
	private JCheckBox covCb;
	private JTextField covTf;
	private JButton covBt;
	/**
	 * covDialog and dicovDialog stay null until the button listener builds them, and each is
	 * replaced by a new object whenever the typed count differs, so the getters below can return
	 * null.
	 */
	private CovDialog covDialog;
	private DiCovDialog dicovDialog;
	/**
	 * Only the owner passed to the constructor is set. The other three stay null, and selection(i)
	 * reads the one that matches i.
	 */
	private SimulationTabPane sim;
	private EstimationTabPane est;
	private GofTabPane gof;
	private BaysGofTabPane bgof;
	/**
	 * The counts this pane's own dialogs were built with, one for each network type. A pane
	 * compares its field against the count of the dialog for the owner's current type.
	 */
	private int numcov, numdicov;
	private final static String newline = "\n";

	/**
	 * Owner for selection(1). The field starts at "1" and numcov is set to 1.
	 */
	public CovPane(SimulationTabPane sim) {

		super(new BorderLayout());
		this.sim = sim;

		covCb = new JCheckBox("Dyadic Attributes ");
		covTf = new JTextField("1", 5);
		// numdicov is left at its default of 0. Since dicovDialog starts null, the first press for
		// the other network type builds a dialog anyway.
		numcov = new Integer(covTf.getText()).intValue();
		covBt = new JButton("Select Parameters...");


		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT));

		centerPane.add(covCb);
		centerPane.add(new JLabel("Number of attributes:"));
		centerPane.add(covTf);
		centerPane.add(covBt);

		JPanel displayPane = new JPanel(new GridLayout(1,1));
		displayPane.add(centerPane);

		// The field and the button start disabled. Only checking the box enables them, so the
		// count cannot be edited and no dialog opened while attributes are off.
		covCb.setEnabled(true);
		covTf.setEnabled(false);
		covBt.setEnabled(false);

		ActionListener checkListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){
				if(covCb.isSelected()){
					covTf.setEnabled(true);
					covBt.setEnabled(true);
				}
				else{
					covTf.setEnabled(false);
					covBt.setEnabled(false);
				}
			}
		};
		covCb.addActionListener(checkListener);

		// isDi() is asked again at each press, so switching the owner's type later reaches the
		// other dialog, which keeps its own remembered count. Text that is not a whole number
		// makes new Integer throw NumberFormatException, and then no dialog is built or shown.
		ActionListener buttonListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){
				if(sim.isDi()){
					// A new dialog is built on first use or when the typed count differs from
					// numdicov, and any choices in the old dialog are dropped. Otherwise the
					// existing dialog is shown again with its earlier choices.
					if(dicovDialog == null || ((new Integer(covTf.getText())).intValue() != numdicov))
					{
						// For example, if the field is changed from 1 to 3, this press builds a
						// new dialog for 3 and records 3 in numdicov. A second press with 3 still
						// typed only shows that dialog again.
						dicovDialog = new DiCovDialog(sim.getMainWindow(), (new Integer(covTf.getText())).intValue(), sim.getMainWindow().getWorkDir());
						numdicov = new Integer(covTf.getText()).intValue();
					}
					else
						dicovDialog.setVisible(true);
				}
				else
				{
					if(covDialog == null || ((new Integer(covTf.getText())).intValue() != numcov))
					{
						covDialog = new CovDialog(sim.getMainWindow(), (new Integer(covTf.getText())).intValue(), sim.getMainWindow().getWorkDir());
						numcov = new Integer(covTf.getText()).intValue();
					}
					else
						covDialog.setVisible(true);
				}

			}
		};
		covBt.addActionListener(buttonListener);


		add(displayPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createTitledBorder("Select Dyadic Attribute Parameters"));

	}

	/**
	 * Uses the same widgets and listeners as the simulation constructor, with est as the owner.
	 * Pair it with selection(2).
	 */
	public CovPane(EstimationTabPane est) {

		super(new BorderLayout());
		this.est = est;

		covCb = new JCheckBox("Dyadic Attributes ");
		covBt = new JButton("Select Parameters...");

		covTf = new JTextField("1", 5);
		numcov = new Integer(covTf.getText()).intValue();


		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT));

		centerPane.add(covCb);
		centerPane.add(new JLabel("Number of attributes:"));
		centerPane.add(covTf);
		centerPane.add(covBt);

		JPanel displayPane = new JPanel(new GridLayout(1,1));
		displayPane.add(centerPane);

		covCb.setEnabled(true);
		covTf.setEnabled(false);
		covBt.setEnabled(false);

		ActionListener checkListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){
				if(covCb.isSelected()){
					covTf.setEnabled(true);
					covBt.setEnabled(true);
				}

				else{
					covTf.setEnabled(false);
					covBt.setEnabled(false);
				}
			}
		};
		covCb.addActionListener(checkListener);

		ActionListener buttonListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){
				if(est.isDi()){
					if(dicovDialog == null || ((new Integer(covTf.getText())).intValue() != numdicov))
					{
						dicovDialog = new DiCovDialog(est.getMainWindow(), (new Integer(covTf.getText())).intValue(), est.getMainWindow().getWorkDir());
						numdicov = new Integer(covTf.getText()).intValue();
					}
					else
						dicovDialog.setVisible(true);
				}
				else{
					if(covDialog == null || ((new Integer(covTf.getText())).intValue() != numcov))
					{
						covDialog = new CovDialog(est.getMainWindow(), (new Integer(covTf.getText())).intValue(), est.getMainWindow().getWorkDir());
						numcov = new Integer(covTf.getText()).intValue();
					}
					else
						covDialog.setVisible(true);
				}

			}
		};
		covBt.addActionListener(buttonListener);

		add(displayPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createTitledBorder("Select Dyadic Attribute Parameters"));

	}

	/**
	 * Uses the same widgets and listeners, with gof as the owner. Pair it with selection(3).
	 */
	public CovPane(GofTabPane gof) {
		super(new BorderLayout());
		this.gof = gof;

		covCb = new JCheckBox("Dyadic Attributes ");
		covBt = new JButton("Select Parameters...");

		covTf = new JTextField("1", 5);
		numcov = new Integer(covTf.getText()).intValue();


		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT));

		centerPane.add(covCb);
		centerPane.add(new JLabel("Number of attributes:"));
		centerPane.add(covTf);
		centerPane.add(covBt);

		JPanel displayPane = new JPanel(new GridLayout(1,1));
		displayPane.add(centerPane);  

		covCb.setEnabled(true);
		covTf.setEnabled(false);
		covBt.setEnabled(false);

		ActionListener checkListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){
				if(covCb.isSelected()){
					covTf.setEnabled(true);
					covBt.setEnabled(true);
				}

				else{
					covTf.setEnabled(false);
					covBt.setEnabled(false);
				}
			}
		};
		covCb.addActionListener(checkListener);

		ActionListener buttonListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){  
				if(gof.isDi()){
					if(dicovDialog == null || ((new Integer(covTf.getText())).intValue() != numdicov))
					{
						dicovDialog = new DiCovDialog(gof.getMainWindow(), (new Integer(covTf.getText())).intValue(), gof.getMainWindow().getWorkDir());
						numdicov = new Integer(covTf.getText()).intValue();
					}
					else
						dicovDialog.setVisible(true);
				}
				else{
					if(covDialog == null || ((new Integer(covTf.getText())).intValue() != numcov))
					{
						covDialog = new CovDialog(gof.getMainWindow(), (new Integer(covTf.getText())).intValue(), gof.getMainWindow().getWorkDir());
						numcov = new Integer(covTf.getText()).intValue();
					}
					else
						covDialog.setVisible(true);
				}

			}
		};
		covBt.addActionListener(buttonListener);

		add(displayPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createTitledBorder("Select Dyadic Attribute Parameters"));
	}

	/**
	 * Uses the same widgets and listeners, with bgof as the owner. Pair it with selection(4).
	 */
	public CovPane(BaysGofTabPane bgof) {
		super(new BorderLayout());
		this.bgof = bgof;

		covCb = new JCheckBox("Dyadic Attributes ");
		covBt = new JButton("Select Parameters...");

		covTf = new JTextField("1", 5);
		numcov = new Integer(covTf.getText()).intValue();


		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT));

		centerPane.add(covCb);
		centerPane.add(new JLabel("Number of attributes:"));
		centerPane.add(covTf);
		centerPane.add(covBt);

		JPanel displayPane = new JPanel(new GridLayout(1,1));
		displayPane.add(centerPane);

		covCb.setEnabled(true);
		covTf.setEnabled(false);
		covBt.setEnabled(false);

		ActionListener checkListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){
				if(covCb.isSelected()){
					covTf.setEnabled(true);
					covBt.setEnabled(true);
				}

				else{
					covTf.setEnabled(false);
					covBt.setEnabled(false);
				}
			}
		};
		covCb.addActionListener(checkListener);

		ActionListener buttonListener = new ActionListener(){
			public void actionPerformed(ActionEvent event){  
				if(bgof.isDi()){
					if(dicovDialog == null || ((new Integer(covTf.getText())).intValue() != numdicov))
					{
						dicovDialog = new DiCovDialog(bgof.getMainWindow(), (new Integer(covTf.getText())).intValue(), bgof.getMainWindow().getWorkDir());
						numdicov = new Integer(covTf.getText()).intValue();
					}
					else
						dicovDialog.setVisible(true);
				}
				else{
					if(covDialog == null || ((new Integer(covTf.getText())).intValue() != numcov))
					{
						covDialog = new CovDialog(bgof.getMainWindow(), (new Integer(covTf.getText())).intValue(), bgof.getMainWindow().getWorkDir());
						numcov = new Integer(covTf.getText()).intValue();
					}
					else
						covDialog.setVisible(true);
				}

			}
		};
		covBt.addActionListener(buttonListener);

		add(displayPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createTitledBorder("Select Dyadic Attribute Parameters"));
	}

	/**
	 * Reports only the check box state. It does not show whether a dialog has been built.
	 */
	public boolean isCov()
	{
		return covCb.isSelected();
	}

	/**
	 * Returns a header line, then either "1", the count, a blank line and the dialog's text, or
	 * "0" and a blank line when the box is unchecked. With the field at "2" the text begins
	 * "Dyadic-Attribute-Parameter\n1\n2\n\n", followed by the dialog's selection.
	 */
	public String selection(int i){
		String selectionInfo = new String();

		selectionInfo += "Dyadic-Attribute-Parameter" + newline;
		if(this.covCb.isSelected()){
			// A dialog never built for the owner's current type, or built with another count than
			// the field shows, is built first by pressing the button, as a user would.
			boolean di = (i==1 && sim.isDi()) || (i==2 && est.isDi()) || (i==3 && gof.isDi()) || (i==4 && bgof.isDi());
			// An Integer compared with an int is unboxed, so this compares values and repeats the
			// listener's test. For example, a dialog built for 2 while the field now shows 3 is
			// rebuilt for 3 before its text is read.
			if(di ? dicovDialog == null || new Integer(covTf.getText()) != numdicov : covDialog == null || new Integer(covTf.getText()) != numcov)
				covBt.doClick();
			// After the click above, the count written here equals the count the dialog was built
			// with.
			selectionInfo +=  "1" + newline + covTf.getText() + newline + newline;
			// i must name the owner this pane was built with, since only that owner field is
			// non-null.
			if(i==1){
				if(sim.isDi())
					selectionInfo += dicovDialog.selection();
				else
					selectionInfo +=  covDialog.selection();
			}
			if(i==2){
				if(est.isDi())
					selectionInfo += dicovDialog.selection();
				else
					selectionInfo +=  covDialog.selection();
			}
			if(i==3){
				if(gof.isDi())
					selectionInfo += dicovDialog.selection();
				else
					selectionInfo += covDialog.selection();
			}
			if(i==4){
				if(bgof.isDi())
					selectionInfo += dicovDialog.selection();
				else
					selectionInfo += covDialog.selection();
			}
		}
		else {
			selectionInfo +=  "0" + newline + newline;
		}

		return selectionInfo;
	}
	
	/**
	 * Returns whichever dialog the last matching press built, or null if none was built.
	 */
	public CovDialog getCovDialog(){
		return covDialog;
	}
	
	public DiCovDialog getDiCovDialog(){
		return dicovDialog;
	}
}
