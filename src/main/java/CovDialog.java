/*
 * Shows a modal dialog for choosing a dyadic attribute file and setting num columns of six
 * covariate MarkovParaPane panes: Edge, S21, S22, T1, T2 and T3. The constructor builds the
 * chooser, a scrollable grid with one column per index and three buttons, then blocks at
 * setVisible(true). It stays blocked until OK accepts a file name ending in txt. selection() then
 * serialises the file name and every pane, and update(fileName) loads pane values. Both follow the
 * same column-by-column, Edge-to-T3 order.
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

public class CovDialog{
	private FileChoosePane fileChoose;
	private JDialog dialog;
	/**
	 * Rows in each column's GridLayout; it must equal the six covariate panes added per index.
	 */
	private static final int total=6;
	private MarkovParaPane covEdgePanes[];
	private MarkovParaPane covS21Panes[];
	private MarkovParaPane covS22Panes[];
	private MarkovParaPane covT1Panes[];
	private MarkovParaPane covT2Panes[];
	private MarkovParaPane covT3Panes[];
	private JButton okBt;
	private JButton allBt;
	private JButton nonBt;
	/**
	 * Column count; every pane array and the outer grid are sized by it.
	 */
	private int num;
	private static final String newline="\n";
	
	/**
	 * n sets how many columns are built and path pre-fills the chooser. Because the dialog is
	 * modal and made visible last, the constructor returns only after it is hidden.
	 */
	public CovDialog(MainWindow mainWindow,int n,String path){
		num=n;
		dialog=new JDialog(mainWindow,"Dyadic Attribute Parameter Selection",true);
		covEdgePanes=new MarkovParaPane[num];
		covS21Panes=new MarkovParaPane[num];
		covS22Panes=new MarkovParaPane[num];
		covT1Panes=new MarkovParaPane[num];
		covT2Panes=new MarkovParaPane[num];
		covT3Panes=new MarkovParaPane[num];
		for(int i=0;i<num;i++){
			covEdgePanes[i]=new MarkovParaPane("Covariate-Edge-"+(i+1));
			covS21Panes[i]=new MarkovParaPane("Covariate-S21-"+(i+1));
			covS22Panes[i]=new MarkovParaPane("Covariate-S22-"+(i+1));
			covT1Panes[i]=new MarkovParaPane("Covariate-T1-"+(i+1));
			covT2Panes[i]=new MarkovParaPane("Covariate-T2-"+(i+1));
			covT3Panes[i]=new MarkovParaPane("Covariate-T3-"+(i+1));	
		}
		
		fileChoose=new FileChoosePane("Dyadic Attribute File:");
		fileChoose.setPath(path);
	
		// One grid row of num columns; with n=2 the scroll pane holds two stacks of six panes,
		// labelled Covariate-Edge-1 and Covariate-Edge-2 at the top.
		JPanel panel=new JPanel(new GridLayout(1,num));
		JPanel[]panels=new JPanel[num];
		for(int i=0;i<num;i++){
			panels[i]=new JPanel(new GridLayout(total,1));
			panels[i].add(covEdgePanes[i]);
			panels[i].add(covS21Panes[i]);
			panels[i].add(covS22Panes[i]);
			panels[i].add(covT1Panes[i]);
			panels[i].add(covT2Panes[i]);
			panels[i].add(covT3Panes[i]);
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
				// Only the suffix is tested. dyads.txt closes the dialog, and any other name shows
				// an error and leaves the dialog and constructor waiting.
				if(!fileChoose.getFileName().endsWith("txt")){
					JOptionPane.showMessageDialog(dialog,"Please Specify Attribute (.txt) File Name!","ERROR",JOptionPane.ERROR_MESSAGE);
				}else{
					dialog.setVisible(false);
				}			
			}
		});
		
		// Enables all six covariate panes in every column; Clear All sets the same panes disabled.
		allBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
							covEdgePanes[i].setEnabled(true);
							covS21Panes[i].setEnabled(true);
							covS22Panes[i].setEnabled(true);
							covT1Panes[i].setEnabled(true);
							covT2Panes[i].setEnabled(true);
							covT3Panes[i].setEnabled(true);
					}
				}
		});
		nonBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
							covEdgePanes[i].setEnabled(false);
							covS21Panes[i].setEnabled(false);
							covS22Panes[i].setEnabled(false);
							covT1Panes[i].setEnabled(false);
							covT2Panes[i].setEnabled(false);
							covT3Panes[i].setEnabled(false);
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
	 * Writes a header line, the file name and a blank line, then for each column appends the Edge,
	 * S21, S22, T1, T2 and T3 text in that order with no separator added here.
	 */
	public String selection(){
		String st=new String();
		st=st+"Dyadic-Attribute-File"+newline;
		st=st+fileChoose.getFileName()+newline+newline;
		for(int i=0;i<num;i++)
			st=st+covEdgePanes[i].selection()+covS21Panes[i].selection()+covS22Panes[i].selection()+covT1Panes[i].selection()+covT2Panes[i].selection()+
			covT3Panes[i].selection();
		return st;
	}
	public void setVisible(boolean b){
		dialog.setVisible(b);
	}
	/**
	 * Reads two lines per pane, discarding the first and passing the second to setValue, so each
	 * column uses twelve lines and num=3 uses thirty-six. The pane order matches selection(). When
	 * the file ends early, setValue is given null.
	 */
	public void update(String fileName)throws IOException{
		FileReader fr=new FileReader(fileName);
		BufferedReader br=new BufferedReader(fr);
		// The finally block closes the BufferedReader, and with it the FileReader, whether the
		// reads succeed or throw.
		try {
		
		for(int i=0;i<num;i++){
			String st=br.readLine();
			st=br.readLine();
			covEdgePanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			covS21Panes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			covS22Panes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			covT1Panes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			covT2Panes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			covT3Panes[i].setValue(st);
		}
		} finally {
			br.close();
		}
	}
	public void setPath(String path){
		fileChoose.setPath(path);
	}
}
