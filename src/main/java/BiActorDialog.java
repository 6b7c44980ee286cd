/*
 * Builds and shows a modal Swing dialog with a file chooser for a binary attribute file and num
 * columns of ten MarkovParaPane parameter panes each. The constructor lays everything out and then
 * blocks at its final setVisible(true) until the OK handler hides the dialog. OK hides the dialog
 * only once the chosen file name ends in txt. After that, selection() serialises the file name and
 * every pane's selection, and update(fileName) refills the panes from a text file. Both methods
 * walk the panes in the same column-then-row order.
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

public class BiActorDialog{
	private FileChoosePane fileChoose;
	private JDialog dialog;
	/**
	 * Rows per column for the inner GridLayout; it has to match the ten panes added for each
	 * index.
	 */
	private static final int total=10;
	/**
	 * Number of columns, one per index i; every pane array is sized by it.
	 */
	private int num;
	private MarkovParaPane rPanes[];
	private MarkovParaPane rbPanes[];
	private MarkovParaPane o1auPanes[];
	private MarkovParaPane o1buPanes[];
	private MarkovParaPane o2auPanes[];
	private MarkovParaPane o2buPanes[];
	private MarkovParaPane o3uPanes[];
	private MarkovParaPane t1uPanes[];
	private MarkovParaPane t2uPanes[];
	private MarkovParaPane t3uPanes[];
	private JButton okBt;
	private JButton allBt;
	private JButton nonBt;
	private static final String newline="\n";

	
	/**
	 * n sets how many columns are built and path seeds the file chooser. Because the dialog is
	 * modal and shown as the last step, this constructor does not return until the dialog is
	 * hidden.
	 */
	public BiActorDialog(MainWindow mainWindow,int n,String path){
		num=n;
		dialog=new JDialog(mainWindow,"Binary Attribute Parameter Selection",true);
		rPanes=new MarkovParaPane[num];
		rbPanes=new MarkovParaPane[num];
		o1auPanes=new MarkovParaPane[num];
		o1buPanes=new MarkovParaPane[num];
		o2auPanes=new MarkovParaPane[num];
		o2buPanes=new MarkovParaPane[num];
		o3uPanes=new MarkovParaPane[num];
		t1uPanes=new MarkovParaPane[num];
		t2uPanes=new MarkovParaPane[num];
		t3uPanes=new MarkovParaPane[num];
		// Labels count from 1, so column i=0 shows Activity-1, Interaction-1 and so on down to
		// T3u-1.
		for(int i=0;i<num;i++){
			rPanes[i]=new MarkovParaPane("Activity-"+(i+1));
			rbPanes[i]=new MarkovParaPane("Interaction-"+(i+1));
			o1auPanes[i]=new MarkovParaPane("O1au-"+(i+1));		
			o1buPanes[i]=new MarkovParaPane("O1bu-"+(i+1));
			o2auPanes[i]=new MarkovParaPane("O2au-"+(i+1));
			o2buPanes[i]=new MarkovParaPane("O2bu-"+(i+1));
			o3uPanes[i]=new MarkovParaPane("O3u-"+(i+1));
			t1uPanes[i]=new MarkovParaPane("T1u-"+(i+1));
			t2uPanes[i]=new MarkovParaPane("T2u-"+(i+1));
			t3uPanes[i]=new MarkovParaPane("T3u-"+(i+1));
		}
		
		fileChoose=new FileChoosePane("Binary Attribute File:");
		fileChoose.setPath(path);
	
		// One grid row holding num columns; with n=3 the scroll pane shows three side-by-side
		// stacks of ten panes.
		JPanel panel=new JPanel(new GridLayout(1,num));
		JPanel[]panels=new JPanel[num];
		for(int i=0;i<num;i++){
			panels[i]=new JPanel(new GridLayout(total,1));
			panels[i].add(rPanes[i]);
			panels[i].add(rbPanes[i]);
			panels[i].add(o1auPanes[i]);
			panels[i].add(o1buPanes[i]);
			panels[i].add(o2auPanes[i]);
			panels[i].add(o2buPanes[i]);
			panels[i].add(o3uPanes[i]);
			panels[i].add(t1uPanes[i]);
			panels[i].add(t2uPanes[i]);
			panels[i].add(t3uPanes[i]);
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
				// Only the name's ending is tested. data.txt closes the dialog, while data.csv
				// shows an error and keeps both the dialog and the blocked constructor waiting.
				if(!fileChoose.getFileName().endsWith("txt")){
					JOptionPane.showMessageDialog(dialog,"Please Specify Attribute (.txt) File Name!","ERROR",JOptionPane.ERROR_MESSAGE);
				}else{
					dialog.setVisible(false);
				}			
			}
		});
		
		allBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					// Calls setEnabled(true) on all ten panes of every column; Clear All below
					// does the same with false.
					for(int i=0;i<num;i++){
						rPanes[i].setEnabled(true);
						rbPanes[i].setEnabled(true);
						o1auPanes[i].setEnabled(true);		
						o1buPanes[i].setEnabled(true);
						o2auPanes[i].setEnabled(true);
						o2buPanes[i].setEnabled(true);
						o3uPanes[i].setEnabled(true);
						t1uPanes[i].setEnabled(true);
						t2uPanes[i].setEnabled(true);
						t3uPanes[i].setEnabled(true);
					}		
				}
		});
		nonBt.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){	
					for(int i=0;i<num;i++){
						rPanes[i].setEnabled(false);
						rbPanes[i].setEnabled(false);
						o1auPanes[i].setEnabled(false);		
						o1buPanes[i].setEnabled(false);
						o2auPanes[i].setEnabled(false);
						o2buPanes[i].setEnabled(false);
						o3uPanes[i].setEnabled(false);
						t1uPanes[i].setEnabled(false);
						t2uPanes[i].setEnabled(false);
						t3uPanes[i].setEnabled(false);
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
	 * Starts with a header line, the file name and a blank line. It then appends each pane's own
	 * text column by column in the fixed order Activity, Interaction, O1au through T3u, adding no
	 * separator of its own.
	 */
	public String selection(){
		String st=new String();
		st=st+"Binary-Attribute-File"+newline;
		st=st+fileChoose.getFileName()+newline+newline;
		for(int i=0;i<num;i++)
			st=st+rPanes[i].selection()+rbPanes[i].selection()+o1auPanes[i].selection()+o1buPanes[i].selection()+o2auPanes[i].selection()
				+o2buPanes[i].selection()+o3uPanes[i].selection()+t1uPanes[i].selection()+t2uPanes[i].selection()+t3uPanes[i].selection();
		return st;
	}
	public void setVisible(boolean b){
		dialog.setVisible(b);
	}
	/**
	 * Consumes two lines per pane, ignoring the first and passing the second to setValue, so one
	 * column takes 20 lines and num=2 takes 40. Panes are filled in the same order that
	 * selection() writes them. If the file runs out early, readLine returns null and setValue
	 * receives that null.
	 */
	public void update(String fileName)throws IOException{
		FileReader fr=new FileReader(fileName);
		BufferedReader br=new BufferedReader(fr);
		// The finally block closes the BufferedReader, and with it the FileReader, even when a
		// read or setValue throws.
		try {
		
		for(int i=0;i<num;i++){
			String st=br.readLine();
			st=br.readLine();
			rPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			rbPanes[i].setValue(st);			
			st=br.readLine();
			st=br.readLine();
			o1auPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			o1buPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			o2auPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			o2buPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			o3uPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			t1uPanes[i].setValue(st);
			st=br.readLine();
			st=br.readLine();
			t2uPanes[i].setValue(st);		
			st=br.readLine();
			st=br.readLine();
			t3uPanes[i].setValue(st);
		}
		} finally {
			br.close();
		}
	}
	public void setPath(String path){
		fileChoose.setPath(path);
	}
}
