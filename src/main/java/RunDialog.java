import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RunDialog
{
	private JDialog dialog;
	
	public RunDialog(MainWindow parent,String runingTip){
		dialog = new JDialog(parent,"Running...",true);
		JPanel diPn = new JPanel(new BorderLayout());
		diPn.add(new JLabel(runingTip),BorderLayout.CENTER);
		
		diPn.setOpaque(true);
		dialog.setContentPane(diPn);
		dialog.setSize(new Dimension(200,100));
		dialog.setLocationRelativeTo(parent);
		// The dialog is modal, so this call blocks inside the constructor until something hides
		// the dialog.
		dialog.setVisible(true);
	}
	
	public void setVisible(boolean b){
		dialog.setVisible(b);
	}
}
