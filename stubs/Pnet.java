/*
 * STAND-IN for the network model engine, which is not part of this program. It simulates and
 * estimates nothing: it reads the setting file a tab wrote and writes back, into the session
 * folder, the result file that tab opens, listing the settings it was given.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pnet
{
	public void pnet(String settingFile) throws IOException{
		List<String> lines = Files.readAllLines(Paths.get(settingFile));
		// Each key's value is the line after its first appearance.
		Map<String,String> values = new HashMap<String,String>();
		for(int i=0;i+1<lines.size();i++) values.putIfAbsent(lines.get(i),lines.get(i+1));
		String menu = values.get("Menu_Option");
		String kind;
		switch(menu.split(" ")[0]){
			case "1": kind = "simulation"; break;
			case "2": kind = "estimation"; break;
			default: kind = "gof";
		}
		List<String> out = new ArrayList<String>();
		out.add("Written by the engine stand-in: no model was simulated or estimated.");
		out.add("Menu_Option: "+menu);
		out.add("Number_of_Actors: "+values.get("Number_of_Actors"));
		// An entry is switched on when its key line is followed by a line "1"; its values run
		// from there to the next blank line.
		for(int i=0;i+1<lines.size();i++){
			if(lines.get(i).isEmpty()||!lines.get(i+1).equals("1")) continue;
			String entry = lines.get(i)+":";
			int j = i+2;
			for(;j<lines.size()&&!lines.get(j).isEmpty();j++) entry += " "+lines.get(j);
			out.add(entry);
			i = j;
		}
		Files.write(Paths.get(values.get("Session_Folder"),kind+"_"+values.get("Session_Name")+".txt"),out);
	}
}
