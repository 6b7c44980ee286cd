/*
 * Collects the run options for a simulation and renders them as text: the conditioning mode, an
 * optional structural-zero file, which sample statistics to record, and the burn-in, iteration and
 * sample counts. The constructor builds the widgets and the layout. The is… and count getters read
 * the widget state when called, and selection(type) joins the same state into labelled blocks for
 * a settings file. No value is cached, so each call reflects what is on screen at that moment.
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

public class SimSettingPane extends JPanel{
	
	
	/**
	 * The constructor sets these to 100000, 1000000 and 1000. The text is returned exactly as
	 * typed, with no numeric check in this class.
	 */
	private JTextField burninTf,numIterationTf,numSampleTf;
	private JCheckBox st0Cb,sampleFileCb,degreeCb,geoCb,clustCb,triangleCb,twopathCb,etCb;
	private JRadioButton fixRb,nonRb,outRb;
	private ButtonGroup group;
	private FileChoosePane fileChoose;
	
	/**
	 * This is a bare line feed on every platform, so selection output always uses \n line ends.
	 */
	private static final String newline = "\n"; 
	
	public SimSettingPane(){
		burninTf = new JTextField("100000",10);
		numIterationTf = new JTextField("1000000",10);
		numSampleTf = new JTextField("1000",10);
		
		

		JPanel burninPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		burninPane.add(new JLabel("Burn in:"));
		burninPane.add(burninTf);
		
		JPanel numIterationPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		numIterationPane.add(new JLabel("Number of Iterations:"));
		numIterationPane.add(numIterationTf);
		
		JPanel numSamplePane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		numSamplePane.add(new JLabel("Number of samples to pick up"));
		numSamplePane.add(numSampleTf);
		
		nonRb = new JRadioButton("No conditions");
		nonRb.setSelected(true);
		outRb = new JRadioButton("Fix out-degree distribution");
		fixRb = new JRadioButton("Fix graph density");
		// Grouping makes the three conditions mutually exclusive. Because nonRb starts selected,
		// one of them stays selected unless the group is cleared elsewhere.
		group = new ButtonGroup();
		group.add(nonRb);
		group.add(outRb);
		group.add(fixRb);
		
		st0Cb = new JCheckBox("Structural \"0\" File:");
		fileChoose = new FileChoosePane("");
		JPanel st0Pane = new JPanel(new BorderLayout());
		st0Pane.add(st0Cb,BorderLayout.WEST);
		st0Pane.add(fileChoose,BorderLayout.CENTER);
		
		
		sampleFileCb = new JCheckBox("Pick up sample graph files.");
		degreeCb = new JCheckBox("Pick up sample degree distribution.");
		geoCb = new JCheckBox("Pick up sample geodesic distribution.");
		clustCb = new JCheckBox("Pick up sample clustering coefficient.");
		triangleCb = new JCheckBox("Pick up sample triangle distribution.");
		twopathCb = new JCheckBox("Pick up sample two-path distribution.");
		etCb = new JCheckBox("Pick up sample et0/etnt distribution.");
		// The empty label fills the second cell of a two-by-two grid, so "No conditions" sits
		// alone on the first row and the two fixed options share the second row.
		JPanel fixPane = new JPanel(new GridLayout(2,2));
		fixPane.add(nonRb);
		fixPane.add(new JLabel());
		fixPane.add(outRb);
		fixPane.add(fixRb);
		
		// One row is given to each of the seven components added below. If another component is
		// added here, the row count must be raised to match, or GridLayout adds a second column
		// and reflows the rows.
		JPanel settingPane = new JPanel(new GridLayout(7,1));
		settingPane.add(sampleFileCb);
		settingPane.add(degreeCb);
		settingPane.add(geoCb);
		settingPane.add(clustCb);
		settingPane.add(burninPane);
		settingPane.add(numIterationPane);
		settingPane.add(numSamplePane);
		
		setBorder(BorderFactory.createTitledBorder("Simulation Options"));
		setLayout(new BorderLayout());
		add(fixPane,BorderLayout.NORTH);
		add(st0Pane,BorderLayout.CENTER);
		add(settingPane,BorderLayout.SOUTH);
	}
	
	// "0" = no conditions, "1" = fixed density, "2" = fixed out-degree distribution
	public String isFix(){
		if(nonRb.isSelected()) return "0";
		if(outRb.isSelected()) return "2";
		if(fixRb.isSelected()) return "1";
		// Reached only if no button in the group is selected, in which case the result is no
		// conditions.
		return "0";
	}
	
	public boolean isSample(){
		return sampleFileCb.isSelected();
	}
	
	public boolean isDegree(){
		return degreeCb.isSelected();
	}
	
	public boolean isGeo(){
		return geoCb.isSelected();
	}
	
	public boolean isClust(){
		return clustCb.isSelected();
	}
	
	public boolean isTriangle(){
		return triangleCb.isSelected();
	}
	
	public boolean isTwopath(){
		return twopathCb.isSelected();
	}
	
	public boolean isEt(){
		return etCb.isSelected();
	}
	
	public String burnin(){
		return burninTf.getText();
	}
	
	public String numIteration(){
		return numIterationTf.getText();
	}
	
	public String numSample(){
		return numSampleTf.getText();
	}
	
	/**
	 * Only greys out the field: numIteration still returns its text, and selection still writes it
	 * unless type is 4.
	 */
	public void disableIter(){
		numIterationTf.setEnabled(false);
	}
	
	public void setPath(String path){
		this.fileChoose.setPath(path);
	}
	
	public boolean isSt0(){
		return st0Cb.isSelected();
	}
	
	public String getSt0FileName(){
		return this.fileChoose.getFileName();
	}
	
	/**
	 * Builds one block per option: a key line, a value line and a blank line. For example, with
	 * nothing ticked and the default counts, selection(1) ends with Burn-In, 100000, a blank line,
	 * Num_of_Iteration, 1000000, a blank line, Num_of_Sample, 1000 and a blank line.
	 */
	public String selection(int type){
		
		String tmp = new String();
		
		tmp=tmp+"Structural_Zero_File"+newline;
		// When ticked, the file name follows the "1"; when not, only "0". A blank line follows.
		if(st0Cb.isSelected()){
			tmp=tmp+"1"+newline;
			tmp=tmp+fileChoose.getFileName()+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		
		tmp=tmp+"Pick_Sample"+newline;
		if(sampleFileCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		
		tmp=tmp+"Pick_degree_distribution"+newline;
		if(degreeCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		
		tmp=tmp+"Pick_geodesic_distribution"+newline;
		if(geoCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		
		tmp=tmp+"Pick_clustering_distribution"+newline;
		if(clustCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		
		tmp=tmp+"Pick_triangle_distribution"+newline;
		if(triangleCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		
		tmp=tmp+"Pick_twopath_distribution"+newline;
		if(twopathCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;	
		
		tmp=tmp+"Pick_et0nt_distribution"+newline;
		if(etCb.isSelected()){
			tmp=tmp+"1"+newline;
		}else{
			tmp=tmp+"0"+newline;
		}
		tmp=tmp+newline;
		// The counts come from the text fields as they stand, so an empty or non-numeric entry is
		// written unchanged.
		tmp=tmp+"Burn-In"+newline;
		tmp=tmp+this.burnin() + newline;
		tmp=tmp+newline;
		// type 4 runs without an iteration count
		if(type!=4){
			tmp=tmp+"Num_of_Iteration"+newline;
			tmp=tmp+this.numIteration() + newline;
			tmp=tmp+newline;
		}
		tmp=tmp+"Num_of_Sample"+newline;
		tmp=tmp+this.numSample() + newline;
		tmp=tmp+newline;

		return tmp;
		
	}

}
