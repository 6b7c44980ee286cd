import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A label, a field holding a file path and a Browse button that opens a file chooser in the last
 * folder given by setPath.
 */
public class FileChoosePane extends JPanel
{
	private JTextField fileTf;
	private JButton browseBt;
	private String path;
	
	public FileChoosePane(String label){
		this(label,"");
	}
	
	public FileChoosePane(String label,String path){
		super(new BorderLayout());
		this.path = path;
		fileTf = new JTextField(20);
		browseBt = new JButton("Browse...");
		
		browseBt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser chooser = new JFileChooser(FileChoosePane.this.path);
				if(chooser.showOpenDialog(FileChoosePane.this)==JFileChooser.APPROVE_OPTION)
					fileTf.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});
		
		add(new JLabel(label),BorderLayout.WEST);
		add(fileTf,BorderLayout.CENTER);
		add(browseBt,BorderLayout.EAST);
	}
	
	public String getFileName(){
		return fileTf.getText();
	}
	
	public void setPath(String path){
		this.path = path;
	}
}
