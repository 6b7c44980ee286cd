import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class is to give users an interface to specify all the tie attributes to be 
 * put into a dichotomous Markov random graph model with the specified 
 * parameters and subsets.
 * 
 *
 */
public class DiCovDialog {
	/**The tie attribute file pane.*/
	private FileChoosePane fileChoose;
	/**the dialog this class creates to show*/
	private JDialog dialog;
	/**The total number of parameters and subsets for tie attributes.*/
	private static final int total = 1;
	/**The set of parameter and subset panes for tie attributes.*/
	private MarkovParaPane[] covArcPanes;
	/**The OK button.*/
	private JButton okBt;
	/**The "Select All" button.*/
	private JButton allBt;
	/**The "Clear All" button.*/
	private JButton nonBt;
	/**The number of tie attributes.*/
	private int num;
	/**The new line character.*/
	private static final String newline = "\n";
	/**
	 * Create a dialog to let users specify tie attributes for estimating dichotomous Markov 
	 * random graph model.
	 * @param window the parent window
	 * @param num the number of tie attributes
	 * @param path the default path to look for the attribute file
	 */
	public DiCovDialog(MainWindow window, int num, String path) {
		// The field is set first because the pane array below is sized from it.
		this.num = num;
		// The dialog is modal, so the setVisible(true) call at the end blocks this constructor
		// until the dialog is hidden by OK or closed.
		dialog = new JDialog(window, "Tie Attribute Parameter Selection", true);
		
		// A negative num throws NegativeArraySizeException here. A num of zero leaves selection()
		// with only the file header.
		covArcPanes = new MarkovParaPane[this.num];
		for(int i = 0; i < this.num; i++) {
			covArcPanes[i] = new MarkovParaPane("Covariate-Arc-"+(i+1));
		}
		fileChoose = new FileChoosePane("Tie Attribute File:");
		fileChoose.setPath(path);
		JPanel mainPanel = new JPanel(new GridLayout(1,this.num));
		JPanel[] paneArray = new JPanel[this.num];
		for(int i = 0; i < this.num; i++) {
			// total must equal the single pane added to each column.
			paneArray[i] = new JPanel(new GridLayout(total, 1));
			paneArray[i].add(covArcPanes[i]);
			mainPanel.add(paneArray[i]);
		}
		
		okBt = new JButton("OK");
		allBt = new JButton("Select All");
		nonBt = new JButton("Clear All");
		JPanel okPanel = new JPanel(new GridLayout(1,3));
		okPanel.add(nonBt);
		okPanel.add(allBt);
		okPanel.add(okBt);
		/**respond to clicking the OK button*/
		okBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				// Only the suffix is checked, and it is case-sensitive. "data.txt" and "datatxt"
				// both pass, but "data.TXT" shows the error.
				if(!fileChoose.getFileName().endsWith("txt"))
					JOptionPane.showMessageDialog(dialog, "Please Specify Attribute (.txt) File Name!", "ERROR", JOptionPane.ERROR_MESSAGE);
				else dialog.setVisible(false);
			}
		});
		/**respond to clicking the "Select All" button*/
		allBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				for(int i = 0; i < num; i++){
					covArcPanes[i].setEnabled(true);
				}
			}
		});
		/**respond to clicking the "Clear All" button*/
		nonBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				for(int i = 0; i < num; i++){
					covArcPanes[i].setEnabled(false);
				}
			}
		});
		JScrollPane scrollPane = new JScrollPane(mainPanel);
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(fileChoose, BorderLayout.NORTH);
		contentPanel.add(scrollPane, BorderLayout.CENTER);
		contentPanel.add(okPanel, BorderLayout.PAGE_END);
		contentPanel.setOpaque(true);
		dialog.setContentPane(contentPanel);

		dialog.setSize(new Dimension(600, 450));
		dialog.setLocationRelativeTo(window);
		// Keep this as the last step: anything placed after it runs only after the user hides the
		// dialog.
		dialog.setVisible(true);
		
	}
	/** 
	 * Output a string to specify the tie attributes to be estimated. 
	 */
	public String selection() {
		String p = new String();
		p += "Tie-Attribute-File"+ newline;
		p += this.fileChoose.getFileName() + newline + newline;
		for(int i = 0; i < this.num; i++) {
			p += covArcPanes[i].selection();
		}
		return p;
	}
	/**show or hide the dialog*/
	public void setVisible(boolean f) {
		dialog.setVisible(f);
	}
	/**
	 * Support loading parameters from a designed file.
	 * @param fileName the file name
	 * @throws IOException
	 */
	public void update(String fileName) throws IOException {
		FileReader fr = new FileReader(fileName);
		BufferedReader br = new BufferedReader(fr);
		try {
		// Each attribute takes two lines: a skipped label, then the value for setValue. With num =
		// 3 this reads 6 lines. No file header is skipped, so the file must begin with a label
		// line.
		for(int i = 0; i < this.num ; i++) {
			br.readLine();
			covArcPanes[i].setValue(br.readLine());
		}
		} finally {
			br.close();
		}
	}
	/**update the default path for searching an input file*/
	public void setPath(String path) {
		this.fileChoose.setPath(path);
	}

}
