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
 * This class is to give users an interface to specify all the parameters and subsets to be 
 * tested for categorical actor attributes.
 * 
 *
 */
public class DiCatActorDialog {
	/**The category attribute file pane.*/
	private FileChoosePane fileChoose;
	/**The dialog this class creates.*/
	private JDialog dialog;
	/**The total number of parameters and subsets for actor attributes.*/
	private static final int total = 4;
	/**The set of parameter and subset panes for matching categorical actor attributes.*/
	private MarkovParaPane[] samePanes;
	/**The set of parameter and subset panes for mismatching categorical actor attributes.*/
	private MarkovParaPane[] diffPanes;
	/**The set of parameter and subset panes for matching categorical actor attributes 
	 * with reciprocity.*/
	private MarkovParaPane[] mSamePanes;
	/**The set of parameter and subset panes for mismatching categorical actor attributes 
	 * with reciprocity.*/
	private MarkovParaPane[] mDiffPanes;
	/**The OK button.*/
	private JButton okBt;
	/**The "Select All" button.*/
	private JButton allBt;
	/**The "Clear All" button.*/
	private JButton nonBt;
	/**The number of actor attributes.*/
	private int num;
	/**The new line character.*/
	private static final String newline = "\n";
	/**
	 * Create a dialog to let users specify categorical actor attributes for estimating dichotomous Markov 
	 * random graph model.
	 * @param window the parent window
	 * @param num the number of actor attributes
	 * @param path the default path to look for the attribute file
	 */
	public DiCatActorDialog(MainWindow window, int num, String path) {
		// The field is set first because every array below is sized from it.
		this.num = num;
		// The dialog is modal, so the setVisible(true) call at the end blocks this constructor
		// until the dialog is hidden by OK or closed.
		dialog = new JDialog(window, "Categorical Attribute Parameter Selection", true);
		
		// A negative num throws NegativeArraySizeException here. A num of zero gives an empty
		// grid, and selection() then returns only the file header.
		samePanes = new MarkovParaPane[this.num];
		diffPanes = new MarkovParaPane[this.num];
		mSamePanes = new MarkovParaPane[this.num];
		mDiffPanes = new MarkovParaPane[this.num];
		for(int i = 0; i < this.num; i++) {
			samePanes[i] = new MarkovParaPane("Matching-Attribute" + (i+1));
			diffPanes[i] = new MarkovParaPane("Mismatch-Attribute" + (i+1));
			mSamePanes[i] = new MarkovParaPane("Matching-recitprocity-Attribute" + (i+1));
			mDiffPanes[i] = new MarkovParaPane("Mismatch-recitprocity-Attribute" + (i+1));
		}
		fileChoose = new FileChoosePane("Categroical Attribute File:");
		fileChoose.setPath(path);
		JPanel mainPanel = new JPanel(new GridLayout(1,this.num));
		JPanel[] paneArray = new JPanel[this.num];
		for(int i = 0; i < this.num; i++) {
			// Each attribute gets one column. total sets the row count, so it must equal the four
			// panes added to each column.
			paneArray[i] = new JPanel(new GridLayout(total, 1));
			paneArray[i].add(samePanes[i]);
			paneArray[i].add(diffPanes[i]);
			paneArray[i].add(mSamePanes[i]);
			paneArray[i].add(mDiffPanes[i]);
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
				// both pass, but "data.TXT" shows the error and keeps the dialog open.
				if(!fileChoose.getFileName().endsWith("txt"))
					JOptionPane.showMessageDialog(dialog, "Please Specify Attribute (.txt) File Name!", "ERROR", JOptionPane.ERROR_MESSAGE);
				else dialog.setVisible(false);
			}
		});
		/**respond to clicking the "Select All" button*/
		allBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				// This num is the captured constructor parameter, which holds the same value as
				// the field.
				for(int i = 0; i < num; i++){
					samePanes[i].setEnabled(true);
					diffPanes[i].setEnabled(true);
					mSamePanes[i].setEnabled(true);
					mDiffPanes[i].setEnabled(true);
				}
			}
		});
		/**respond to clicking the "Clear All" button*/
		nonBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				for(int i = 0; i < num; i++){
					samePanes[i].setEnabled(false);
					diffPanes[i].setEnabled(false);
					mSamePanes[i].setEnabled(false);
					mDiffPanes[i].setEnabled(false);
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
		// Keep this as the last step: a modal dialog returns from this call only once it is
		// hidden, so any setup placed after it runs only after the user is done.
		dialog.setVisible(true);
		
	}
	/** 
	 * Output a string to specify the categorical actor attributes to be estimated. 
	 */
	public String selection() {
		String p = new String();
		p += "Categorical-Attribute-File" + newline;
		p += this.fileChoose.getFileName() +newline +newline;
		
		// The order is attribute by attribute: matching, mismatch, matching-reciprocity,
		// mismatch-reciprocity. It must stay in step with the read order in update().
		for(int i = 0; i < this.num; i++) {
			p += samePanes[i].selection();
			p += diffPanes[i].selection();
			p += mSamePanes[i].selection();
			p += mDiffPanes[i].selection();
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
		// Each pane takes two lines: the first is skipped as a label and the second goes to
		// setValue. With num = 2 this reads 2 × 4 × 2 = 16 lines. No file header is skipped, so
		// the file must begin with the first pane's label line.
		for(int i = 0; i < this.num ; i++) {
			br.readLine();
			samePanes[i].setValue(br.readLine());
			br.readLine();
			diffPanes[i].setValue(br.readLine());
			br.readLine();
			mSamePanes[i].setValue(br.readLine());
			br.readLine();
			mDiffPanes[i].setValue(br.readLine());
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
