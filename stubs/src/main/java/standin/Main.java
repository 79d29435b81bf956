package standin;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * The stand-in server's main: starts a server in the current folder with the worlds named on the
 * command line (default "world"), the WorldGuard stand-in and every plugin jar in plugins/, then
 * dispatches each line of standard input as the console until "stop" or the end of input.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), args.length > 0 ? args : new String[] { "world" });
		WorldGuardPlugin.enable(server);
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.getPluginManager().loadPlugin(jar);
		}
		CommandSender console = new CommandSender();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equalsIgnoreCase("stop"); line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				server.dispatchCommand(console, line);
			}
		}
		server.shutdown();
	}
}
