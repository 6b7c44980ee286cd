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
 * tested for continuous actor attributes.
 * 
 *
 */
public class DiContActorDialog {
	/**The continuous attribute file pane.*/
	private FileChoosePane fileChoose;
	/**The dialog this class creates.*/
	private JDialog dialog;
	/**The total number of parameters and subsets for actor attributes.*/
	private static final int total = 13;
	/**The set of parameter and subset panes for continuous actor attributes on the sender side.*/
	private MarkovParaPane[] sPanes;
	/**The set of parameter and subset panes for continuous actor attributes on the receiver side.*/
	private MarkovParaPane[] rPanes;
	/**The set of parameter and subset panes for missing continuous actor attributes on the 
	 * sender side.*/
	private MarkovParaPane[] smPanes;
	/**The set of parameter and subset panes for missing continuous actor attributes on the 
	 * receiver side.*/
	private MarkovParaPane[] rmPanes;
	/**The set of parameter and subset panes for sum as the measure of similarity 
	 * for continuous actor attributes.*/
	private MarkovParaPane[] sSumPanes;
	/**The set of parameter and subset panes for the difference as the measure of 
	 * similarity for continuous actor attributes.*/
	private MarkovParaPane[] sDiffPanes;
	/**The set of parameter and subset panes for the product as the measure of similarity 
	 * for continuous actor attributes.*/
	private MarkovParaPane[] sProdPanes;
	/**The set of parameter and subset panes for the sum as the measure of the 
	 * similarity for continuous actor attributes reciprocity.*/
	private MarkovParaPane[] mSumPanes;
	/**The set of parameter and subset panes for the difference as the measure of similarity
	 *  for continuous actor attributes reciprocity.*/
	private MarkovParaPane[] mDiffPanes;
	/**The set of parameter and subset panes for the product as the measure of similarity for
	 * continuous actor attributes reciprocity.*/
	private MarkovParaPane[] mProdPanes;
	/**The set of parameter and subset panes for incoming 2 star for continuous actor attributes*/
	private MarkovParaPane[] cont2inPanes;
	/**The set of parameter and subset panes for outgoing 2 star for continuous actor attributes*/
	private MarkovParaPane[] cont2outPanes;
	/**The set of parameter and subset panes for 2-path for continuous actor attributes*/
	private MarkovParaPane[] contmixPanes;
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
	 * Create a dialog to let users specify continuous actor attributes for estimating dichotomous Markov 
	 * random graph model.
	 * @param window the parent window
	 * @param num the number of actor attributes
	 * @param path the default path to look for the attribute file
	 */
	public DiContActorDialog(MainWindow window, int num, String path) {
		// The field is set first because all thirteen arrays below are sized from it.
		this.num = num;
		// The dialog is modal, so the setVisible(true) call at the end blocks this constructor
		// until the dialog is hidden by OK or closed.
		dialog = new JDialog(window, "ContinuousAttribute Parameter Selection", true);
		
		// A negative num throws NegativeArraySizeException here. A num of zero gives an empty
		// grid, and selection() then returns only the file header.
		sPanes = new MarkovParaPane[this.num];
		rPanes = new MarkovParaPane[this.num];
		smPanes = new MarkovParaPane[this.num];
		rmPanes = new MarkovParaPane[this.num];
		sSumPanes = new MarkovParaPane[this.num];
		sDiffPanes = new MarkovParaPane[this.num];
		sProdPanes = new MarkovParaPane[this.num];
		mSumPanes = new MarkovParaPane[this.num];
		mDiffPanes = new MarkovParaPane[this.num];
		mProdPanes = new MarkovParaPane[this.num];
		cont2inPanes = new MarkovParaPane[this.num];
		cont2outPanes = new MarkovParaPane[this.num];
		contmixPanes = new MarkovParaPane[this.num];
		
		for(int i = 0; i < this.num; i++) {
			sPanes[i] = new MarkovParaPane("Sender-" + (i+1));
			rPanes[i] = new MarkovParaPane("Receiver-" + (i+1));
			smPanes[i] = new MarkovParaPane("Sender-Missing-" + (i+1));
			rmPanes[i] = new MarkovParaPane("Receiver-Missing-" + (i+1));
			sSumPanes[i] = new MarkovParaPane("Sum-" + (i+1));
			sDiffPanes[i] = new MarkovParaPane("Difference-" + (i+1));
			sProdPanes[i] = new MarkovParaPane("Product-" + (i+1));
			mSumPanes[i] = new MarkovParaPane("Sum-reciprocity-" + (i+1));
			mDiffPanes[i] = new MarkovParaPane("Difference-reciprocity-" + (i+1));
			mProdPanes[i] = new MarkovParaPane("Product-reciprocity-" + (i+1));
			cont2inPanes[i] = new MarkovParaPane("In-2-star-" + (i+1));
			cont2outPanes[i] = new MarkovParaPane("Out-2-star-" + (i+1));
			contmixPanes[i] = new MarkovParaPane("2-path-" + (i+1));
		}
		fileChoose = new FileChoosePane("Continuous Attribute File:");
		fileChoose.setPath(path);
		JPanel mainPanel = new JPanel(new GridLayout(1,this.num));
		JPanel[] paneArray = new JPanel[this.num];
		for(int i = 0; i < this.num; i++) {
			// Each attribute gets one column. total sets the row count and must equal the thirteen
			// panes added below. When a pane is added or removed, change total, the three lists
			// here, the two button loops, selection() and update() together.
			paneArray[i] = new JPanel(new GridLayout(total, 1));
			paneArray[i].add(sPanes[i]);
			paneArray[i].add(rPanes[i]);
			paneArray[i].add(smPanes[i]);
			paneArray[i].add(rmPanes[i]);
			paneArray[i].add(sSumPanes[i]);
			paneArray[i].add(sDiffPanes[i]);
			paneArray[i].add(sProdPanes[i]);
			paneArray[i].add(mSumPanes[i]);
			paneArray[i].add(mDiffPanes[i]);
			paneArray[i].add(mProdPanes[i]);
			paneArray[i].add(cont2inPanes[i]);
			paneArray[i].add(cont2outPanes[i]);
			paneArray[i].add(contmixPanes[i]);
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
					sPanes[i].setEnabled(true);
					rPanes[i].setEnabled(true);
					smPanes[i].setEnabled(true);
					rmPanes[i].setEnabled(true);
					sSumPanes[i].setEnabled(true);
					sDiffPanes[i].setEnabled(true);
					sProdPanes[i].setEnabled(true);
					mSumPanes[i].setEnabled(true);
					mDiffPanes[i].setEnabled(true);
					mProdPanes[i].setEnabled(true);
					cont2inPanes[i].setEnabled(true);
					cont2outPanes[i].setEnabled(true);
					contmixPanes[i].setEnabled(true);
				}
			}
		});
		/**respond to clicking the "Clear All" button*/
		nonBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				for(int i = 0; i < num; i++){
					sPanes[i].setEnabled(false);
					rPanes[i].setEnabled(false);
					smPanes[i].setEnabled(false);
					rmPanes[i].setEnabled(false);
					sSumPanes[i].setEnabled(false);
					sDiffPanes[i].setEnabled(false);
					sProdPanes[i].setEnabled(false);
					mSumPanes[i].setEnabled(false);
					mDiffPanes[i].setEnabled(false);
					mProdPanes[i].setEnabled(false);
					cont2inPanes[i].setEnabled(false);
					cont2outPanes[i].setEnabled(false);
					contmixPanes[i].setEnabled(false);
				}
			}
		});
		// Columns are placed side by side, so with many attributes the fixed 600 by 450 size
		// relies on this scroll pane.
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
		// hidden, so anything placed after it runs only after the user is done.
		dialog.setVisible(true);
		
	}
	/** 
	 * Output a string to specify the continuous actor attributes to be estimated. 
	 */
	public String selection() {
		String p = new String();
		p += "Continuous-Attribute-File" + newline;
		p += this.fileChoose.getFileName() +newline +newline;
		
		// Output is grouped by attribute, and the thirteen panes of each attribute follow the
		// layout order: sender, receiver, the two missing panes, sum, difference, product, the
		// three reciprocity panes, in-2-star, out-2-star, 2-path. update() reads in this same
		// order, so the two must change together.
		for(int i = 0; i < this.num; i++) {
			p += sPanes[i].selection();
			p += rPanes[i].selection();
			p += smPanes[i].selection();
			p += rmPanes[i].selection();
			p += sSumPanes[i].selection();
			p += sDiffPanes[i].selection();
			p += sProdPanes[i].selection();
			p += mSumPanes[i].selection();
			p += mDiffPanes[i].selection();
			p += mProdPanes[i].selection();
			p += cont2inPanes[i].selection();
			p += cont2outPanes[i].selection();
			p += contmixPanes[i].selection();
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
		// Each of the thirteen panes takes two lines: the first is skipped as a label and the
		// second goes to setValue. With num = 2 this reads 2 × 13 × 2 = 52 lines. No file header
		// is skipped, so the file must begin with the first pane's label line.
		for(int i = 0; i < this.num ; i++) {
			br.readLine();
			sPanes[i].setValue(br.readLine());
			br.readLine();
			rPanes[i].setValue(br.readLine());
			br.readLine();
			smPanes[i].setValue(br.readLine());
			br.readLine();
			rmPanes[i].setValue(br.readLine());
			br.readLine();
			sSumPanes[i].setValue(br.readLine());
			br.readLine();
			sDiffPanes[i].setValue(br.readLine());
			br.readLine();
			sProdPanes[i].setValue(br.readLine());
			br.readLine();
			mSumPanes[i].setValue(br.readLine());
			br.readLine();
			mDiffPanes[i].setValue(br.readLine());
			br.readLine();
			mProdPanes[i].setValue(br.readLine());
			br.readLine();
			cont2inPanes[i].setValue(br.readLine());
			br.readLine();
			cont2outPanes[i].setValue(br.readLine());
			br.readLine();
			contmixPanes[i].setValue(br.readLine());
		}
		} finally {
			br.close();
		}
	}

}
