import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * One high-order parameter: a parameter pane with a lambda field added.
 */
public class HOParaPane extends MarkovParaPane
{
	private JTextField lambdaTf;
	
	public HOParaPane(String name){
		super(name);
		lambdaTf = new JTextField("2",5);
		add(new JLabel("lambda:"));
		add(lambdaTf);
	}
	
	/**
	 * Ticked: name, "1", value, lambda and a blank line, as "AS\n1\n0.5\n2\n\n". Not ticked:
	 * name, "0" and a blank line.
	 */
	public String selection(){
		if(paraCb.isSelected())
			return paraCb.getText()+newline+"1"+newline+valueTf.getText()+newline+lambdaTf.getText()+newline+newline;
		return super.selection();
	}
}
