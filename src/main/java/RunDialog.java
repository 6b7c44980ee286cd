import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RunDialog
{
	private JDialog dialog;
	
	public RunDialog(MainWindow parent,String runningTip){
		dialog = new JDialog(parent,"Running...",false);
		JPanel diPn = new JPanel(new BorderLayout());
		diPn.add(new JLabel(runningTip),BorderLayout.CENTER);
		
		diPn.setOpaque(true);
		dialog.setContentPane(diPn);
		dialog.setSize(new Dimension(200,100));
		dialog.setLocationRelativeTo(parent);
		// Not modal, so the constructor returns with the dialog showing and the caller can run its
		// work, then hide it with setVisible(false).
		dialog.setVisible(true);
	}
	
	public void setVisible(boolean b){
		dialog.setVisible(b);
	}
}
