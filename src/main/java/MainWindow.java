/*
 * Builds the top-level frame: a session name, a session folder picked with a directory browser,
 * and four tabs. Each tab reads the name and folder through getSessionName and getWorkDir when its
 * run starts. Picking a folder passes its path to every tab's setPath, so their file choosers open
 * there.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Main window: the session name and folder on top, one tab per kind of run below.
 */
public class MainWindow extends JFrame
{
	private JTextField sessionTf;
	private JTextField folderTf;
	private JButton browseBt;
	private SimulationTabPane simPane;
	private EstimationTabPane estPane;
	private GofTabPane gofPane;
	private BaysGofTabPane bgofPane;
	
	public MainWindow(){
		super("Network Model Runs");
		
		// The session fields come before the tabs: BaysGofTabPane reads getWorkDir() when built.
		sessionTf = new JTextField(15);
		folderTf = new JTextField(30);
		browseBt = new JButton("Browse...");
		
		browseBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser = new JFileChooser(folderTf.getText());
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// Only an approved choice changes anything; cancelling leaves the folder field and
				// all four tabs as they were.
				if(chooser.showOpenDialog(MainWindow.this)==JFileChooser.APPROVE_OPTION){
					String path = chooser.getSelectedFile().getAbsolutePath();
					folderTf.setText(path);
					simPane.setPath(path);
					estPane.setPath(path);
					gofPane.setPath(path);
					bgofPane.setPath(path);
				}
			}
		});
		
		JPanel sessionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sessionPanel.add(new JLabel("Session Name:"));
		sessionPanel.add(sessionTf);
		sessionPanel.add(new JLabel("Session Folder:"));
		sessionPanel.add(folderTf);
		sessionPanel.add(browseBt);
		
		simPane = new SimulationTabPane(this);
		estPane = new EstimationTabPane(this);
		gofPane = new GofTabPane(this);
		bgofPane = new BaysGofTabPane(this);
		
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Simulation",simPane);
		tabs.addTab("Estimation",estPane);
		tabs.addTab("Goodness of Fit",gofPane);
		tabs.addTab("Bayesian GOF",bgofPane);
		
		getContentPane().add(sessionPanel,BorderLayout.NORTH);
		getContentPane().add(tabs,BorderLayout.CENTER);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
	}
	
	public String getSessionName(){
		return sessionTf.getText();
	}
	
	/**
	 * Returns the field text as typed, so a path typed by hand skips the setPath calls above and
	 * leaves the tab choosers on their earlier folder.
	 */
	public String getWorkDir(){
		return folderTf.getText();
	}
	
	public static void main(String[] args){
		// Builds and shows the frame on the event dispatch thread, where Swing components are
		// meant to be created.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				new MainWindow().setVisible(true);
			}
		});
	}
}
