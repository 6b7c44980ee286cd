/*
 * Builds the simulation tab and turns its inputs into a PNet run. The constructor lays out the
 * actor count and starting density, the choice of directed or non-directed network with its
 * matching degree cap, the structural-parameter switch and dialogs, the actor and covariate panes,
 * and a SimSettingPane. Its listeners enable or disable the controls that depend on each other.
 * Pressing Start checks the inputs in a fixed order, writes setting.txt into the session folder,
 * runs Pnet on that file, and then opens the session's simulation output.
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

public class SimulationTabPane extends JPanel
{
	private JButton startButton;
	private JTextField densityTf;
	private JTextField numActorTf;
	private SimSettingPane setPane;
	private PageWriter writer;
	private JRadioButton diRbt;
	private JRadioButton nondiRbt;
	private ButtonGroup group;
	private JCheckBox structuralCb;
	private JButton structuralBt;
	private ActorPane actorPane;
	private CovPane covPane;
	private MainWindow mainWin;
	/**
	 * Null until the structural button is first clicked for that network type. After that the
	 * dialog is kept for the life of the tab, so later runs read the same selections.
	 */
	private StructDialog stDialog;
	private DiStructDialog distDialog;
	
	/**
	 * Only one cap applies at a time: the degree cap for non-directed networks or the out-degree
	 * cap for directed ones.
	 */
	private JTextField maxdegreeTf;
	private JTextField maxoutdegreeTf;
	private JCheckBox maxdegreeCb;
	private JCheckBox maxoutdegreeCb;
	
	public SimulationTabPane(MainWindow mainWin)
	{
		this.mainWin = mainWin;
		
		numActorTf = new JTextField("0",5);
		densityTf = new JTextField("0",5);
		maxdegreeTf = new JTextField("0",5);
		maxoutdegreeTf = new JTextField("0",5);
		maxdegreeCb = new JCheckBox("Maximum Degree for Each Actor:");
		
		maxoutdegreeCb = new JCheckBox("Maximum Out Degree for Each Actor:");
		
		// These starting states match the preselected non-directed type: the out-degree checkbox
		// cannot be used, and both fields stay grey until their checkbox is ticked.
		maxdegreeTf.setEnabled(false);
		maxoutdegreeTf.setEnabled(false);
		maxoutdegreeCb.setEnabled(false);

		group = new ButtonGroup();
		diRbt = new JRadioButton("Directed Network");
		nondiRbt = new JRadioButton("Non-directed Network");
		
		group.add(diRbt);
		group.add(nondiRbt);
		nondiRbt.setSelected(true);
		
		// only the degree limit matching the selected network type can be used
		ActionListener typeListener = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Switching types unticks and disables the other type's cap. The checkbox that
				// becomes enabled starts unticked, so its field stays disabled until the user
				// ticks it.
				if(diRbt.isSelected()){
					maxdegreeTf.setEnabled(false);
					maxdegreeCb.setSelected(false);
					maxdegreeCb.setEnabled(false);
					maxoutdegreeCb.setEnabled(true);
				}else{
					maxoutdegreeTf.setEnabled(false);
					maxoutdegreeCb.setSelected(false);
					maxoutdegreeCb.setEnabled(false);
					maxdegreeCb.setEnabled(true);
				}
			}
		};
		
		diRbt.addActionListener(typeListener);
		nondiRbt.addActionListener(typeListener);
		
		ActionListener maxdegreeListener = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(maxdegreeCb.isSelected()){
					maxdegreeTf.setEnabled(true);
				}else{
					maxdegreeTf.setEnabled(false);
				}
			}
		};
		
		maxdegreeCb.addActionListener(maxdegreeListener);
		
		ActionListener maxoutdegreeListener = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(maxoutdegreeCb.isSelected()){
					maxoutdegreeTf.setEnabled(true);
				}else{
					maxoutdegreeTf.setEnabled(false);
				}
			}
		};
		
		maxoutdegreeCb.addActionListener(maxoutdegreeListener);
		
		
		JPanel selectNetworkTypePanel = new JPanel(new GridLayout(2,1));
		selectNetworkTypePanel.setBorder(BorderFactory.createTitledBorder("Select Network Type"));
		JPanel dirbtPn = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel nondirbtPn = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nondirbtPn.add(nondiRbt);
		nondirbtPn.add(maxdegreeCb);
		nondirbtPn.add(maxdegreeTf);
		dirbtPn.add(diRbt);
		dirbtPn.add(maxoutdegreeCb);
		dirbtPn.add(maxoutdegreeTf);
		selectNetworkTypePanel.add(nondirbtPn);
		selectNetworkTypePanel.add(dirbtPn);

		JPanel actorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		actorPanel.add(new JLabel("Number of Actors:"));
		actorPanel.add(this.numActorTf);
		actorPanel.add(new JLabel("Starting Graph Density (0.0-1.0):"));
		actorPanel.add(this.densityTf);

		JPanel headerPanel = new JPanel(new BorderLayout());
		headerPanel.add(actorPanel,BorderLayout.NORTH);
		headerPanel.add(selectNetworkTypePanel,BorderLayout.CENTER);


		structuralCb = new JCheckBox("Structural Parameters");
		structuralBt = new JButton("Select Parameters...");
		structuralBt.setEnabled(false);
		
		ActionListener structuralCbListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(structuralCb.isSelected()) 
					structuralBt.setEnabled(true);
				else 
					structuralBt.setEnabled(false);
			}
		};
		
		structuralCb.addActionListener(structuralCbListener);

		// the dialog is created on first use and shown again afterwards
		ActionListener structuralBtListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{	
				// Each else binds to the inner null test, so each branch runs only for its own
				// network type. A click either creates that type's dialog or shows the existing
				// one.
				if(nondiRbt.isSelected())
					if(stDialog==null) stDialog = new StructDialog(mainWin);
					else stDialog.setVisible(true);
				if(diRbt.isSelected())
					if(distDialog==null) distDialog = new DiStructDialog(mainWin);
					else distDialog.setVisible(true);
			}
		};
		structuralBt.addActionListener(structuralBtListener);
		
		actorPane = new ActorPane(this);

		JPanel structuralPanel = new JPanel(new BorderLayout());
		structuralPanel.add(structuralCb,BorderLayout.CENTER);
		structuralPanel.add(structuralBt,BorderLayout.EAST);
		structuralPanel.setBorder(BorderFactory.createTitledBorder("Select Structural Parameters"));
		covPane = new CovPane(this);
		
		JPanel gridStructuralPanel = new JPanel(new GridLayout(2,1));
		gridStructuralPanel.add(structuralPanel);
		gridStructuralPanel.add(covPane);
		
		
		JPanel graphPanel = new JPanel(new BorderLayout());
		graphPanel.add(gridStructuralPanel,BorderLayout.NORTH);
		graphPanel.add(actorPane,BorderLayout.CENTER);

		setPane = new SimSettingPane();

		startButton = new JButton("Start!");
		startButton.setToolTipText("Start Simulation!");
		JPanel runPanel = new JPanel(new BorderLayout());
		runPanel.add(this.setPane,BorderLayout.NORTH);
		runPanel.add(startButton,BorderLayout.CENTER);

		ActionListener listener = new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				// The checks stop at the first failure and show one error. The actor check matches
				// only the exact text "0", so an empty or non-numeric count passes. When a
				// structural-zero file is requested, its name must end in txt. Fixed density ("1")
				// is refused only when the density text is exactly "0".
				if(SimulationTabPane.this.mainWin.getSessionName().equals(""))
					JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"Please Specify Session Name!","ERROR",JOptionPane.ERROR_MESSAGE);
				else if(SimulationTabPane.this.mainWin.getWorkDir().equals(""))
					JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"Please Specify Session Folder!","Error",JOptionPane.ERROR_MESSAGE);
				else if(numActorTf.getText().equals("0"))
					JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"Number of Actors equals 0!","ERROR",JOptionPane.ERROR_MESSAGE);
				else if(setPane.isSt0()&&!setPane.getSt0FileName().endsWith("txt"))
					JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"Please Specify Structural Zero (.txt) File!","ERROR",JOptionPane.ERROR_MESSAGE);
				else if(setPane.isFix().equals("1")&&densityTf.getText().equals("0"))
					JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"PNet can not simulate networks with fixed 0 density!","ERROR",JOptionPane.ERROR_MESSAGE);
				else
				{
					try 
					{
						// Overwrites setting.txt in the session folder on each run. Each block
						// below is written as a label, then its value, then an empty write as the
						// separator.
						writer = new PageWriter(SimulationTabPane.this.mainWin.getWorkDir()+"/setting.txt");
				
						writer.write("Session_Name");
						writer.write(SimulationTabPane.this.mainWin.getSessionName());
						writer.write("");

						writer.write("Session_Folder");
						writer.write(SimulationTabPane.this.mainWin.getWorkDir());
						writer.write("");

						writer.write("Fixed_Density");
						writer.write(setPane.isFix());
						writer.write("");

						writer.write("Menu_Option");

						// "1 2" marks a directed network and "1 1" a non-directed one.
						if(diRbt.isSelected()) writer.write("1 2");
						else 	writer.write("1 1");
							
						writer.write("");

						writer.write("Number_of_Actors");
						writer.write(numActorTf.getText());
						writer.write("");


						writer.write("Starting_Density");
						writer.write(densityTf.getText());
						writer.write("");
						
						// Writes 1 and the cap only when the ticked cap belongs to the selected
						// type; otherwise it writes 0 with no value line. For example, a directed
						// network with an out-degree cap of 5 gives Control_Degrees, 1, 5.
						writer.write("Control_Degrees");
						
						if(diRbt.isSelected()&&maxoutdegreeCb.isSelected()){
							writer.write("1");
							writer.write(maxoutdegreeTf.getText());
						}
						else if(nondiRbt.isSelected()&&maxdegreeCb.isSelected()){
							writer.write("1");
							writer.write(maxdegreeTf.getText());
						}
						else
							writer.write("0");
						
						writer.write("");

						writer.write("Structural_Parameter");
						if(structuralCb.isSelected())
						{
							writer.write("1");
							writer.write("");
							// Reads the dialog for the selected type; one never opened for that type
							// is opened first by the button.
							if(diRbt.isSelected() ? distDialog==null : stDialog==null)
								structuralBt.doClick();
							if(diRbt.isSelected())
								writer.write(distDialog.selection());
							else
								writer.write(stDialog.selection());
						}
						else
						{
							writer.write("0");
							writer.write("");
						}

						// The actor, covariate and settings panes each append their own blocks.
						// All three get 1, which in SimSettingPane keeps the Num_of_Iteration
						// block.
						writer.write(actorPane.selection(1));

						writer.write(covPane.selection(1));

						writer.write(setPane.selection(1));

						writer.close();

						// Runs inside the click handler on the event thread, so the window does
						// not repaint until the simulation returns.
						Pnet p = new Pnet();
						p.pnet(SimulationTabPane.this.mainWin.getWorkDir()+"/setting.txt");

						JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"Simulation finished","End",JOptionPane.INFORMATION_MESSAGE);
						
						// Opens simulation_<session>.txt from the session folder in Notepad once
						// the modal message has been dismissed.
						Runtime.getRuntime().exec(new String[]{"notepad", SimulationTabPane.this.mainWin.getWorkDir()+"\\simulation_" + SimulationTabPane.this.mainWin.getSessionName() + ".txt"});
						
						startButton.setEnabled(true);
					}
					catch(IOException ex)
					{
						// Any IOException raised in the try block ends here with one generic
						// message, for instance when Notepad cannot be started. Exceptions of
						// other types are not caught here.
						JOptionPane.showMessageDialog(SimulationTabPane.this.mainWin,"PNet simulation fail","System Failure",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						// also closes the file when a write or a pane failed before the close above
						try { if(writer!=null) writer.close(); } catch(IOException ex) {}
					}
				}
			}
		};

		startButton.addActionListener(listener);

		this.setLayout(new BorderLayout());
		JPanel leftPN = new JPanel(new BorderLayout());
		leftPN.add(headerPanel,BorderLayout.NORTH);
		leftPN.add(graphPanel,BorderLayout.CENTER);
		
		this.add(leftPN,BorderLayout.CENTER);
		this.add(runPanel,BorderLayout.EAST);
	}
	
	/**
	 * Reports the network type currently selected on this tab.
	 */
	public boolean isDi(){
		return this.diRbt.isSelected();
	}
	
	public MainWindow getMainWindow(){
		return this.mainWin;
	}
	
	/**
	 * Passes the path on to the structural-zero file chooser in the settings pane.
	 */
	public void setPath(String path){
		this.setPane.setPath(path);
	}
}
