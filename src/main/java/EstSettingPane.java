/*
 * A Swing panel holding the estimation options: a radio group for the conditioning mode, a
 * checkbox with a file chooser for a structural-zero file, five numeric text fields and a
 * goodness-of-fit checkbox. The getters return each control's state as raw text or flag strings.
 * selection() writes most of them as a block in which each entry is a label line, a value line and
 * a blank line. The conditioning mode is available only through isFix() and is not written by
 * selection().
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class EstSettingPane extends JPanel{

	private         JTextField      numSubphaseTf,aTf,mfactorTf,numPhase3Tf,        numRunTf;
	private         JCheckBox       gofCb,st0Cb;
	private         JRadioButton      fixRb,nonRb,outRb;
	private         ButtonGroup     group;
	private         FileChoosePane  fileChoose;


	/**
	 * Line separator used by selection(); it is always "\n", whatever the platform.
	 */
	private final static String newline = "\n";

	public EstSettingPane(){

		// Defaults are 5 subphases, gain 0.01, multiplication factor 10, 500 phase-3 iterations
		// and one run; the second argument 5 is the display width in columns, not a limit on
		// input.
		numSubphaseTf   = new JTextField("5",5);
		aTf             = new JTextField("0.01",5);
		mfactorTf       = new JTextField("10",5);
		numPhase3Tf     = new JTextField("500",5);
		numRunTf        = new JTextField("1",5);
		gofCb   = new JCheckBox("Do GOF @ model convergence");

		JPanel subphasePane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		subphasePane.add(new JLabel("Number of Subphases:"));
		subphasePane.add(numSubphaseTf);

		JPanel aPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		aPane.add(new JLabel("Gaining Factor (a-value):"));
		aPane.add(aTf);

		JPanel mfactorPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mfactorPane.add(new JLabel("Multiplication Factor:"));
		mfactorPane.add(mfactorTf);

		JPanel numphase3Pane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		numphase3Pane.add(new JLabel("Number of Iterations in Phase 3:"));
		numphase3Pane.add(numPhase3Tf);

		JPanel numRunPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		numRunPane.add(new JLabel("Max. Number of Estimation Runs:"));
		numRunPane.add(numRunTf);
		nonRb   = new JRadioButton("No conditions");
		// Because this button starts selected, the group always has a selection, as nothing here
		// clears it.
		nonRb.setSelected(true);

		outRb   = new JRadioButton("Fix out-degree distribution");
		fixRb   = new JRadioButton("Fix graph density");

		group   = new ButtonGroup();
		group.add(nonRb);
		group.add(outRb);
		group.add(fixRb);

		st0Cb = new JCheckBox("Structural \"0\" File:");
		fileChoose  = new FileChoosePane("");
		JPanel st0Pane = new JPanel(new BorderLayout());
		st0Pane.add(st0Cb,BorderLayout.WEST);
		st0Pane.add(fileChoose,BorderLayout.CENTER);
		// A two by two grid; the empty label fills the top-right cell so "No conditions" sits
		// alone on the first row.
		JPanel fixPane  = new JPanel(new GridLayout(2,2));
		fixPane.add(nonRb);
		fixPane.add(new JLabel());

		fixPane.add(outRb);
		fixPane.add(fixRb);
		// Six rows: five labelled fields plus the GOF checkbox.
		JPanel settingPane = new JPanel(new GridLayout(6,1));
		settingPane.add(subphasePane);
		settingPane.add(aPane);
		settingPane.add(mfactorPane);
		settingPane.add(numphase3Pane);
		settingPane.add(numRunPane);
		settingPane.add(gofCb);
		setBorder(BorderFactory.createTitledBorder("Estimation Options"));
		setLayout(new BorderLayout());
		add(fixPane, BorderLayout.NORTH);
		add(st0Pane, BorderLayout.CENTER);
		add(settingPane, BorderLayout.SOUTH);
	}
	/**
	 * Maps the chosen mode to a code string: "No conditions" gives "0", "Fix graph density" gives
	 * "1" and "Fix out-degree distribution" gives "2"; the final "0" covers the case where no
	 * button is selected.
	 */
	public String isFix(){
		if( nonRb.isSelected() ) return "0";
		if( outRb.isSelected()) return "2";
		if( fixRb.isSelected() ) return "1";
		return "0";

	}
	public String numSubphase(){
		return numSubphaseTf.getText();
	}
	public String aValue(){
		return aTf.getText();
	}
	public String mFactor(){
		return mfactorTf.getText();
	}
	public String phase3(){
		return numPhase3Tf.getText();
	}
	public String run(){
		return numRunTf.getText();
	}
	/**
	 * Returns "1" when the GOF box is ticked, otherwise "0"; selection() writes the same flag.
	 */
	public String isGOF(){
		if(gofCb.isSelected()) return "1";
		return "0";
	}
	public void setPath(String path){
		fileChoose.setPath(path);
	}
	public boolean isSt0(){
		return st0Cb.isSelected();
	}
	/**
	 * Returns the chooser's file name whether or not the checkbox is ticked; the checkbox state is
	 * read separately through isSt0().
	 */
	public String getSt0FileName(){
		return fileChoose.getFileName();
	}
	/**
	 * With the defaults and the structural-zero box unticked, the text starts
	 * "Structural_Zero_File", "0", a blank line, then "Number_of_subphases", "5", a blank line,
	 * and so on. When the box is ticked, that first entry gains a line: "1" followed by the file
	 * name. A reader must therefore check the flag before it knows where the next label starts.
	 * Field text is written unchecked, so a value containing a newline would shift every later
	 * line.
	 */
	public String selection(){
		String sel = new String();
		sel +="Structural_Zero_File"+newline;
		if(st0Cb.isSelected()){
			sel +="1"+newline;
			sel +=fileChoose.getFileName()+newline;
		}else{
			sel +="0"+newline;

		}
		sel +=newline;
		sel +="Number_of_subphases"+newline;
		sel +=numSubphaseTf.getText()+newline;
		sel +=newline;
		sel +="Gaining-factor"+newline;
		sel +=aTf.getText()+newline;
		sel +=newline;
		sel +="Multiplication-factor"+newline;
		sel +=mfactorTf.getText()+newline;
		sel +=newline;
		sel +="Number-of-iteration-phase3"+newline;
		sel +=numPhase3Tf.getText()+newline;
		sel +=newline;
		sel +="Number-of-estimation-runs"+newline;
		sel +=numRunTf.getText()+newline;
		sel +=newline;
		sel +="if_GOF"+newline;
		sel +=isGOF()+newline;
		sel +=newline;
		return sel;
	}
}
