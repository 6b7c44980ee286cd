/*
 * Shows a modal dialog that collects a binary attribute file and, for each of num attributes, one
 * column of ten MarkovParaPane rows. The constructor builds everything and shows the dialog last.
 * OK hides it only when the file name ends in "txt". selection() writes the file name and then
 * every pane's own text, attribute by attribute, in a fixed row order. update(filename) fills the
 * panes back from a file in that same order, and setPath passes a directory to the file chooser.
 */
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

public class DiBiActorDialog {
	private FileChoosePane fileChoose;
	private JDialog dialog;
	/**
	 * Sets the number of rows in each attribute column. It must equal the number of pane arrays
	 * added per attribute below.
	 */
	private final static int total = 10;
	/**
	 * These ten arrays are parallel: index i holds attribute i+1 in each of them, matching the
	 * numbers in the labels.
	 */
	private MarkovParaPane rbPanes[];
	private MarkovParaPane rsPanes[];
	private MarkovParaPane rrPanes[];
	private MarkovParaPane rsmPanes[];
	private MarkovParaPane rrmPanes[];
	private MarkovParaPane t1u11Panes[];
	private MarkovParaPane t2u11Panes[];
	private MarkovParaPane t1au12Panes[];
	private MarkovParaPane t1au13Panes[];
	private MarkovParaPane t1au14Panes[];
	private JButton okBt;
	private JButton allBt;
	private JButton nonBt;
	private int num;
	private final static String newline = "\n";

	/**
	 * A modal JDialog blocks in setVisible(true), so this constructor returns only once OK hides
	 * the dialog or the window is closed, which by JDialog's default also hides it.
	 */
	public DiBiActorDialog(MainWindow mainWindow, int num, String workDir){
		this.num = num;
		dialog = new JDialog(mainWindow, "Binary Attribute Parameter Selection", true);

		// A negative num makes these allocations throw NegativeArraySizeException.
		rbPanes = new MarkovParaPane[this.num];
		rsPanes = new MarkovParaPane[this.num];
		rrPanes = new MarkovParaPane[this.num];
		rsmPanes = new MarkovParaPane[this.num];
		rrmPanes = new MarkovParaPane[this.num];
		t1u11Panes = new MarkovParaPane[this.num];
		t2u11Panes = new MarkovParaPane[this.num];
		t1au12Panes = new MarkovParaPane[this.num];
		t1au13Panes = new MarkovParaPane[this.num];
		t1au14Panes = new MarkovParaPane[this.num];


		for(int i=0; i<this.num; i++){
			rbPanes[i] = new MarkovParaPane("Interaction-"+(i+1));
			rsPanes[i] = new MarkovParaPane("Sender-" + (i+1));
			rrPanes[i] = new MarkovParaPane("Receiver-" + (i+1));
			rsmPanes[i] = new MarkovParaPane("Sender-Missing-" + (i+1));
			rrmPanes[i] = new MarkovParaPane("Receiver-Missing-" + (i+1));

			t1u11Panes[i] = new MarkovParaPane("Activity-reciprocity-" + (i+1));
			t2u11Panes[i] = new MarkovParaPane("Interaction-reciprocity-" + (i+1));
			t1au12Panes[i] = new MarkovParaPane("Out-2-star-" + (i+1));
			t1au13Panes[i] = new MarkovParaPane("2-path-" + (i+1));
			t1au14Panes[i] = new MarkovParaPane("In-2-star-" + (i+1));

		}

		fileChoose = new FileChoosePane("Binary Attribute File:");

		fileChoose.setPath(workDir);



		// Lays out one column per attribute. With num 0 the grid stays empty and only the file
		// chooser and the buttons remain.
		JPanel centerPane = new JPanel(new GridLayout(1, this.num));
		JPanel panels[] = new JPanel[this.num];

		for(int i = 0; i<this.num; i++){

			// The order in which panes are added sets the row order, which selection and update
			// also follow.
			panels[i] = new JPanel(new GridLayout(total, 1));
			panels[i].add(rbPanes[i]);
			panels[i].add(rsPanes[i]);
			panels[i].add(rrPanes[i]);
			panels[i].add(rsmPanes[i]);
			panels[i].add(rrmPanes[i]);
			panels[i].add(t1u11Panes[i]);
			panels[i].add(t2u11Panes[i]);
			panels[i].add(t1au12Panes[i]);
			panels[i].add(t1au13Panes[i]);
			panels[i].add(t1au14Panes[i]);


			centerPane.add(panels[i]);
		}


		
		okBt = new JButton("OK");
		allBt = new JButton("Select All");
		nonBt = new JButton("Clear All");
		JPanel buttonPanel = new JPanel(new GridLayout(1, 3));
		buttonPanel.add(nonBt);
		buttonPanel.add(allBt);
		buttonPanel.add(okBt);
		okBt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Checks only the suffix: "data.txt" passes, and so would a name ending "mytxt".
				if(!fileChoose.getFileName().endsWith("txt") ){
					JOptionPane.showMessageDialog(dialog, "Please Specify Attribute (.txt) File Name!", "ERROR", JOptionPane.ERROR_MESSAGE);
				}
				else
					dialog.setVisible(false);
			}
		});
		
		// Calls setEnabled(true), or setEnabled(false) below, on all ten panes of every attribute.
		allBt.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for(int i=0; i< num; i++){
					rbPanes[i].setEnabled(true);
					rsPanes[i].setEnabled(true);
					rrPanes[i].setEnabled(true);
					rsmPanes[i].setEnabled(true);
					rrmPanes[i].setEnabled(true);
					t1u11Panes[i].setEnabled(true);
					t2u11Panes[i].setEnabled(true);
					t1au12Panes[i].setEnabled(true);
					t1au13Panes[i].setEnabled(true);
					t1au14Panes[i].setEnabled(true);
				}
			}
		});
		
		nonBt.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for(int i=0; i< num; i++){
					rbPanes[i].setEnabled(false);
					rsPanes[i].setEnabled(false);
					rrPanes[i].setEnabled(false);
					rsmPanes[i].setEnabled(false);
					rrmPanes[i].setEnabled(false);
					t1u11Panes[i].setEnabled(false);
					t2u11Panes[i].setEnabled(false);
					t1au12Panes[i].setEnabled(false);
					t1au13Panes[i].setEnabled(false);
					t1au14Panes[i].setEnabled(false);
				}
			}
		});
		
		// Scrolls the attribute grid, which grows by one column per attribute.
		JScrollPane scrollPane = new JScrollPane(centerPane);
		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(fileChoose, BorderLayout.NORTH);
		contentPane.add(scrollPane, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.PAGE_END);
		contentPane.setOpaque(true);
		dialog.setContentPane(contentPane);
		dialog.setSize(new Dimension(600, 450));
		dialog.setLocationRelativeTo(mainWindow);
		// Stays last, because it blocks until the dialog is hidden, and everything shown must
		// exist before then.
		dialog.setVisible(true);


	}

	/**
	 * Writes "Binary-Attribute-File", the file name and a blank line, then for each attribute its
	 * ten panes' text in column order.
	 */
	public String selection(){
		String selectionInfo = new String();

		selectionInfo += "Binary-Attribute-File" + newline + fileChoose.getFileName() + newline + newline;
		for(int i=0; i<num; i++){
			selectionInfo += rbPanes[i].selection() + rsPanes[i].selection() + rrPanes[i].selection() +
			rsmPanes[i].selection() + rrmPanes[i].selection() 
			+ t1u11Panes[i].selection() + t2u11Panes[i].selection() 
			+ t1au12Panes[i].selection() + t1au13Panes[i].selection() + t1au14Panes[i].selection();
		}
		return selectionInfo;
	}

	public void setVisible(boolean flag){
		dialog.setVisible(flag);
	}

	/**
	 * Reads two lines per pane, for ten panes per attribute: for example, num 2 reads 40 lines. At
	 * the end of the file readLine returns null, which is then passed to setValue.
	 */
	public void update(String filename) throws IOException{
		FileReader fr = new FileReader(filename);
		BufferedReader br = new BufferedReader(fr);
		try {

		for(int i=0; i<num; i++){
			// Discards the first line of each pair and passes only the second to setValue.
			br.readLine();
			rbPanes[i].setValue(br.readLine());

			br.readLine();
			rsPanes[i].setValue(br.readLine());

			br.readLine();
			rrPanes[i].setValue(br.readLine());

			br.readLine();
			rsmPanes[i].setValue(br.readLine());

			br.readLine();
			rrmPanes[i].setValue(br.readLine());

			br.readLine();
			t1u11Panes[i].setValue(br.readLine());

			br.readLine();
			t2u11Panes[i].setValue(br.readLine());

			br.readLine();
			t1au12Panes[i].setValue(br.readLine());

			br.readLine();
			t1au13Panes[i].setValue(br.readLine());

			br.readLine();
			t1au14Panes[i].setValue(br.readLine());

		}
		} finally {
			// Closing in finally releases the file even when setValue or a read throws.
			br.close();
		}
	}

	public void setPath(String workDir){
		fileChoose.setPath(workDir);
	}
}
