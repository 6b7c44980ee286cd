/*
 * Shows a modal dialog for choosing a continuous attribute file and setting num columns of three
 * MarkovParaPane panes: Sum, Difference and Product. Construction lays out the chooser, a
 * scrollable grid of columns and three buttons, then blocks at setVisible(true) until OK accepts a
 * file name ending in txt. selection() then turns the file name and every pane into text.
 * update(fileName) fills the panes from a file, visiting them in the same Sum, Difference, Product
 * order per column.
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

public class ContActorDialog{
	private FileChoosePane fileChoose;
	private JDialog dialog;
	/**
	 * Rows per column; it must equal the three panes stacked for each index.
	 */
	private static final int total=3;
	private MarkovParaPane sumPanes[];
	private MarkovParaPane diffPanes[];
	private MarkovParaPane prodPanes[];
	private JButton okBt;
	private JButton allBt;
	private JButton nonBt;
	private int num;
	private static final String newline="\n";
	
	/**
	 * Returns only after OK hides the modal dialog, since showing it is the last step. path
	 * pre-fills the file chooser.
	 */
	public ContActorDialog(MainWindow mainWindow,int n,String path){
		num=n;
		dialog=new JDialog(mainWindow,"Continuous Attribute Parameter Selection",true);
		sumPanes=new MarkovParaPane[num];
		diffPanes=new MarkovParaPane[num];
		prodPanes=new MarkovParaPane[num];
		for(int i=0;i<num;i++){
			sumPanes[i]=new MarkovParaPane("Sum-"+(i+1));
			diffPanes[i]=new MarkovParaPane("Difference-"+(i+1));
			prodPanes[i]=new MarkovParaPane("Product-"+(i+1));	
		}
		
		fileChoose=new FileChoosePane("Continuous Attribute File:");
		fileChoose.setPath(path);
	
		// A single grid row with one column per index; n=2 gives two stacks of Sum, Difference and
		// Product.
		JPanel panel=new JPanel(new GridLayout(1,num));
		JPanel[]panels=new JPanel[num];
		for(int i=0;i<num;i++){
			panels[i]=new JPanel(new GridLayout(total,1));
			panels[i].add(sumPanes[i]);
			panels[i].add(diffPanes[i]);
			panels[i].add(prodPanes[i]);
			panel.add(panels[i]);
		}
		
		okBt=new JButton("OK");
		allBt=new JButton("Select All");
		nonBt=new JButton("Clear All");
		JPanel buttonPanel=new JPanel(new GridLayout(1,3));
		buttonPanel.add(nonBt);
		buttonPanel.add(allBt);
		buttonPanel.add(okBt);
	
		okBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){	
				// Checks only the last characters of the name. stats.txt is accepted and anything
				// else keeps the dialog open with an error message.
				if(!fileChoose.getFileName().endsWith("txt")){
					JOptionPane.showMessageDialog(dialog,"Please Specify Attribute (.txt) File Name!","ERROR",JOptionPane.ERROR_MESSAGE);
				}else{
					dialog.setVisible(false);
				}			
			}
		});
		
		// Enables the Sum, Difference and Product panes in every column; Clear All disables the
		// same panes.
		allBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
						sumPanes[i].setEnabled(true);

						diffPanes[i].setEnabled(true);
	
						prodPanes[i].setEnabled(true);
					}
				}
		});
		nonBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
						sumPanes[i].setEnabled(false);
						diffPanes[i].setEnabled(false);
						prodPanes[i].setEnabled(false);
					}
				}
		});
		
		JScrollPane scrollPane=new JScrollPane(panel);
	
		JPanel contentPane=new JPanel(new BorderLayout());
		contentPane.add(fileChoose,BorderLayout.NORTH);
		contentPane.add(scrollPane,BorderLayout.CENTER);
		contentPane.add(buttonPanel,BorderLayout.PAGE_END);
		contentPane.setOpaque(true);
		dialog.setContentPane(contentPane);
		dialog.setSize(new Dimension(600,450));
		dialog.setLocationRelativeTo(mainWindow);
		dialog.setVisible(true);  

	}
	
	/**
	 * Writes a header line, the file name and a blank line, then for each column the Sum,
	 * Difference and Product selections joined with no extra separator.
	 */
	public String selection(){
		String st=new String();
		st=st+"Continuous-Attribute-File"+newline;
		st=st+fileChoose.getFileName()+newline+newline;
		for(int i=0;i<num;i++)
			st=st+sumPanes[i].selection()+diffPanes[i].selection()+prodPanes[i].selection();
		return st;
	}
	public void setVisible(boolean b){
		dialog.setVisible(b);
	}
	/**
	 * Skips one line and applies the next for each pane, which is six lines per column, so num=2
	 * consumes twelve lines. Lines that are missing reach setValue as null. The finally block
	 * closes the file even if a call throws.
	 */
	public void update(String fileName)throws IOException{
		FileReader fr=new FileReader(fileName);
		BufferedReader br=new BufferedReader(fr);
		try {
		for(int i=0;i<num;i++){
			String st=br.readLine();
			st=br.readLine();
			sumPanes[i].setValue(st);

			st=br.readLine();
			st=br.readLine();
			diffPanes[i].setValue(st);

			st=br.readLine();
			st=br.readLine();
			prodPanes[i].setValue(st);
		}
		} finally {
			br.close();
		}
	}
	
	public void setPath(String path){
		fileChoose.setPath(path);
	}
}
