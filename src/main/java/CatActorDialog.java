/*
 * Shows a modal dialog for choosing a categorical attribute file and setting num columns of two
 * MarkovParaPane panes, Matching and Mismatch. The constructor blocks at its last setVisible(true)
 * until OK accepts a file name ending in txt. After that, selection() serialises the file name and
 * the panes, and update(fileName) loads pane values back in the same pane order.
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

public class CatActorDialog{
	private FileChoosePane fileChoose;
	private JDialog dialog;
	/**
	 * Rows per column; it must match the two panes added for each index.
	 */
	private static final int total=2;
	private MarkovParaPane samePanes[];
	private MarkovParaPane diffPanes[];
	private JButton okBt;
	private JButton allBt;
	private JButton nonBt;
	private int num;
	private static final String newline="\n";
	
	
	/**
	 * Returns only after the modal dialog has been hidden, because showing it is the constructor's
	 * final step.
	 */
	public CatActorDialog(MainWindow mainWindow,int n,String path){
		num=n;
		dialog=new JDialog(mainWindow,"Categorical Attribute Parameter Selection",true);

		samePanes=new MarkovParaPane[num];
		diffPanes=new MarkovParaPane[num];
		for(int i=0;i<num;i++){
			samePanes[i]=new MarkovParaPane("Matching-"+(i+1));
			diffPanes[i]=new MarkovParaPane("Mismatch-"+(i+1));
		}
		
		fileChoose=new FileChoosePane("Categorical Attribute File:");
		fileChoose.setPath(path);
	
		// Each index becomes one column; with n=4 there are four columns of two panes each.
		JPanel panel=new JPanel(new GridLayout(1,num));
		JPanel[]panels=new JPanel[num];
		for(int i=0;i<num;i++){
			panels[i]=new JPanel(new GridLayout(total,1));
			panels[i].add(samePanes[i]);
			panels[i].add(diffPanes[i]);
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
				// Tests the ending only. A name such as attrs.txt closes the dialog; anything else
				// shows an error and leaves it open.
				if(!fileChoose.getFileName().endsWith("txt")){
					JOptionPane.showMessageDialog(dialog,"Please Specify Attribute (.txt) File Name!","ERROR",JOptionPane.ERROR_MESSAGE);
				}else{
					dialog.setVisible(false);
				}			
			}
		});
		
		// Select All enables both panes in every column, and Clear All disables the same set.
		allBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
						samePanes[i].setEnabled(true);
						diffPanes[i].setEnabled(true);
					}
				}
		});
		nonBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
						samePanes[i].setEnabled(false);
						diffPanes[i].setEnabled(false);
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
	 * Writes a header, the file name and a blank line, then the Matching and Mismatch text for
	 * each column in turn.
	 */
	public String selection(){
		String st=new String();
		st=st+"Categorical-Attribute-File"+newline;
		st=st+fileChoose.getFileName()+newline+newline;
		for(int i=0;i<num;i++)
			st=st+samePanes[i].selection()+diffPanes[i].selection();
		return st;
	}
	
	public void setVisible(boolean b){
		dialog.setVisible(b);
	}
	
	/**
	 * Reads two lines per pane and uses the second, so each column needs four lines and num=3
	 * reads twelve. A short file passes null to setValue. The finally block closes the reader.
	 */
	public void update(String fileName)throws IOException{
		FileReader fr=new FileReader(fileName);
		BufferedReader br=new BufferedReader(fr);
		try {
		for(int i=0;i<num;i++){
			String st=br.readLine();
			st=br.readLine();
			samePanes[i].setValue(st);

			st=br.readLine();
			st=br.readLine();
			diffPanes[i].setValue(st);
		}
		} finally {
			br.close();
		}
	}
	
	public void setPath(String path){
		fileChoose.setPath(path);
	}
}
