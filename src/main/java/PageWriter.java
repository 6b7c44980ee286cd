import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a text file line by line, each written string followed by "\n".
 */
public class PageWriter
{
	private BufferedWriter out;
	
	public PageWriter(String fileName) throws IOException{
		out = new BufferedWriter(new FileWriter(fileName));
	}
	
	public void write(String s) throws IOException{
		out.write(s + "\n");
	}
	
	public void close() throws IOException{
		out.close();
	}
}
