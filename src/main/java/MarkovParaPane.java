import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One parameter: a check box with its name and a value field.
 */
public class MarkovParaPane extends JPanel
{
	protected JCheckBox paraCb;
	protected JTextField valueTf;
	protected static final String newline = "\n";
	
	public MarkovParaPane(String name){
		super(new FlowLayout(FlowLayout.LEFT));
		paraCb = new JCheckBox(name);
		valueTf = new JTextField("0",5);
		add(paraCb);
		add(valueTf);
	}
	
	/**
	 * Ticked: name, "1", value and a blank line, as "Edge\n1\n-2.5\n\n". Not ticked: name, "0"
	 * and a blank line.
	 */
	public String selection(){
		if(paraCb.isSelected())
			return paraCb.getText()+newline+"1"+newline+valueTf.getText()+newline+newline;
		return paraCb.getText()+newline+"0"+newline+newline;
	}
	
	public void setValue(String value){
		valueTf.setText(value);
	}
	
	/**
	 * Select All and Clear All tick or clear the box through this call.
	 */
	public void setEnabled(boolean b){
		paraCb.setSelected(b);
	}
}
