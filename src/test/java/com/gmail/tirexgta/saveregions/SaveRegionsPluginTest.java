/*
 * Starts a Server in a fresh temporary folder, loads the compiled plugin from target/classes and
 * drives it through command lines, checking each exact reply, colour codes included, and the files
 * it writes. Worlds shaped by build are damaged, restored and checked with assertBuilt, and the
 * item serializers are tested on their own as a round trip.
 */
package com.gmail.tirexgta.saveregions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gmail.tirexgta.saveregions.managers.DeserializeItemStacks;
import com.gmail.tirexgta.saveregions.managers.SerializeItemStacks;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plugin as the stand-in server loads it, with the region "spawn" of stubs/regions.yml,
 * (0, 60, 0) to (2, 62, 2), holding stone, dirt and a chest.
 */
public class SaveRegionsPluginTest {

	/**
	 * The reply with label saver when the command has no executor, or its executor returns false.
	 */
	private static final String USAGE = "/saver <add|remove|regen|reload>";

	/**
	 * JUnit gives each test an empty root folder, so saved files never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * A plain sender passes every permission check, unlike the Player objects below.
	 */
	private final CommandSender console = new CommandSender();
	private Server server;

	/**
	 * Files.copy throws when the target exists, so the regions file is copied only when mkdirs
	 * creates its folder, and a second start reuses it. WorldGuard is enabled before the plugin
	 * loads.
	 */
	private World start(boolean worldGuard) throws Exception {
		File regions = new File(this.folder.getRoot(), "plugins/WorldGuard/worlds/world/regions.yml");
		if (regions.getParentFile().mkdirs()) {
			Files.copy(new File("stubs/regions.yml").toPath(), regions.toPath());
		}
		this.server = new Server(this.folder.getRoot(), "world", "nether");
		if (worldGuard) {
			WorldGuardPlugin.enable(this.server);
		}
		this.server.getPluginManager().loadPlugin(new File("target/classes"));
		return this.server.getWorld("world");
	}

	/**
	 * Clears earlier replies first, so the returned list holds only this command's messages.
	 */
	private List<String> run(CommandSender sender, String commandLine) {
		sender.messages.clear();
		this.server.dispatchCommand(sender, commandLine);
		return sender.messages;
	}

	private String answer(CommandSender sender, String commandLine) {
		return run(sender, commandLine).get(0);
	}

	/**
	 * A missing file throws NoSuchFileException, so a bare call asserts that the plugin wrote it.
	 */
	private String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(this.folder.getRoot(), "plugins/SaveRegions/" + name).toPath()), "UTF-8");
	}

	/**
	 * The live inventory of the chest at (1, 61, 1), so setItem on it changes the world.
	 */
	private static Inventory chest(World world) {
		return ((Chest) world.getBlockAt(1, 61, 1).getState()).getBlockInventory();
	}

	/**
	 * Block.setType resets data to 0, so setData must follow it. Slot 1 of the chest stays empty.
	 */
	private static World build(World world) {
		world.getBlockAt(0, 60, 0).setType(Material.STONE);
		world.getBlockAt(0, 60, 0).setData((byte) 1);
		world.getBlockAt(2, 62, 2).setType(Material.DIRT);
		world.getBlockAt(1, 61, 1).setType(Material.CHEST);
		chest(world).setItem(0, new ItemStack(Material.STONE, 5, (short) 0));
		chest(world).setItem(2, new ItemStack(Material.DIRT, 1, (short) 2));
		return world;
	}

	private static void assertBuilt(World world) {
		assertEquals(Material.STONE, world.getBlockAt(0, 60, 0).getType());
		assertEquals(1, world.getBlockAt(0, 60, 0).getData());
		assertEquals(Material.DIRT, world.getBlockAt(2, 62, 2).getType());
		ItemStack[] items = chest(world).getContents();
		assertEquals(5, items[0].getAmount());
		assertNull(items[1]);
		assertEquals(2, items[2].getDurability());
	}

	@Test
	public void enablingWritesItsFilesAndAnswersUnderBothNames() throws Exception {
		start(true);
		assertEquals("autoUpdate: true", this.file("config.yml").trim());
		this.file("saveRegions.yml");
		// Names and aliases match ignoring case, and a leading slash is stripped, so saveRegions
		// and /SAVER reach the same command.
		assertEquals("§3Available commands:", answer(this.console, "saveRegions"));
		assertEquals("§3Available commands:", answer(this.console, "/SAVER"));
	}

	@Test
	public void helpListsTheSubcommandsAlsoForAnUnknownOne() throws Exception {
		start(true);
		assertEquals(5, run(this.console, "saver").size());
		assertEquals(5, run(this.console, "saver foo").size());
	}

	@Test
	public void reloadAnswersAndTakesNoArguments() throws Exception {
		start(true);
		assertEquals(Arrays.asList("§c"), run(this.console, "saver reload"));
		assertEquals("§3Correct Usage: §7/saveRegions reload", answer(this.console, "saver reload now"));
	}

	@Test
	public void eachSubcommandNeedsItsPermission() throws Exception {
		World world = start(true);
		// Player permissions match exact names, so Steve holds only saveregions.add and the other
		// three subcommands are refused.
		Player player = new Player("Steve", world, "saveregions.add");
		for (String subcommand : new String[] { "remove spawn", "regen spawn", "reload" }) {
			assertEquals("§9You don't have permission!", answer(player, "saver " + subcommand));
		}
		assertEquals("§cYou have added the region!", answer(player, "saver add spawn"));
		// Alex holds only saveregions.*, so this removal passes only if the plugin accepts that
		// name as well.
		assertEquals("§cYou have removed the region!", answer(new Player("Alex", world, "saveregions.*"), "saver remove spawn"));
	}

	@Test
	public void addSavesEveryBlockAndChestOfTheRegion() throws Exception {
		build(start(true));
		assertEquals("§cYou have added the region!", answer(this.console, "saveRegions add Spawn world"));
		YamlConfiguration saved = new YamlConfiguration();
		saved.load(new File(this.folder.getRoot(), "plugins/SaveRegions/saveRegions.yml"));
		List<String> blocks = saved.getStringList("regions.spawn|_|world.block");
		// The region spans 3 x 3 x 3 = 27 blocks; the chest goes to the chest list, leaving 26
		// entries, air included.
		assertEquals(26, blocks.size());
		assertTrue(blocks.containsAll(Arrays.asList("STONE@1@0@60@0@world", "DIRT@0@2@62@2@world")));
		// A chest entry is type$data$x$y$z$world followed by its serialized slots, so only its
		// start is compared.
		assertTrue(saved.getStringList("regions.spawn|_|world.chest").get(0).startsWith("CHEST$0$1$61$1$world$STONE:5:0;-;DIRT:1:2;-;"));
	}

	@Test
	public void regenAsAPlayerRebuildsItsOwnWorld() throws Exception {
		World world = build(start(true));
		Player player = new Player("Steve", world, "saveregions.add", "saveregions.regen");
		answer(player, "saver add spawn");
		// Changes everything that was saved: stone becomes dirt, dirt becomes air, and both chest
		// items are cleared.
		world.getBlockAt(0, 60, 0).setType(Material.DIRT);
		world.getBlockAt(2, 62, 2).setType(Material.AIR);
		chest(world).setItem(0, null);
		chest(world).setItem(2, null);
		assertEquals("§cYou have regenerate the region!", answer(player, "saver regen spawn"));
		assertBuilt(world);
	}

	@Test
	public void removeForgetsTheRegionSoThatAddWorksAgain() throws Exception {
		start(true);
		answer(this.console, "saver add spawn world");
		assertEquals("§cYou have removed the region!", answer(this.console, "saver remove spawn world"));
		assertFalse(this.file("saveRegions.yml").contains("spawn"));
		assertEquals("§cYou have added the region!", answer(this.console, "saver add spawn world"));
	}

	@Test
	public void savedRegionsLoadAfterARestart() throws Exception {
		build(start(true));
		answer(this.console, "saver add spawn world");
		// onDisable saves on shutdown, and the new start brings fresh all-air worlds, so
		// assertBuilt passes only through saved data.
		this.server.shutdown();
		World world = start(true);
		assertEquals("§cYou have regenerate the region!", answer(this.console, "saver regen spawn world"));
		assertBuilt(world);
	}

	@Test
	public void aDataFileThatFailsToLoadIsNotSavedOver() throws Exception {
		File data = new File(this.folder.getRoot(), "plugins/SaveRegions/saveRegions.yml");
		data.getParentFile().mkdirs();
		// An unclosed flow sequence is invalid YAML; the command then answers with its usage line
		// and the broken file is not overwritten.
		Files.write(data.toPath(), "regions: [".getBytes("UTF-8"));
		start(true);
		assertEquals(USAGE, answer(this.console, "saver add spawn world"));
		assertEquals("regions: [", this.file("saveRegions.yml"));
	}

	@Test
	public void errorsAreAnswered() throws Exception {
		start(false);
		assertEquals("§4Error: §cThe server doesn't have WorldGuard or WorldEdit!", answer(this.console, "saver add spawn world"));
		this.server.shutdown();
		start(true);
		assertEquals("§3Correct Usage: §7/saveRegions add <region> [world]", answer(this.console, "saver add spawn"));
		assertEquals("§4Error: §cThere is no such world!", answer(this.console, "saver add spawn nowhere"));
		// nether exists but has no regions.yml, so it gets no region manager and is refused like
		// an unknown world.
		assertEquals("§4Error: §cThere is no such world!", answer(this.console, "saver add spawn nether"));
		assertEquals("§4Error: §cThere is no such region!", answer(this.console, "saver add nope world"));
		assertEquals("§4Error: §cThis region isn't yet saved!", answer(this.console, "saver remove spawn world"));
		assertEquals("§4Error: §cThis region isn't already saved. Type /saveRegions add", answer(this.console, "saver regen spawn world"));
		answer(this.console, "saver add spawn world");
		assertEquals("§4Error: §cThis region is already saved. Type /saveRegions remove", answer(this.console, "saver add spawn world"));
	}

	@Test
	public void itemsKeepTheirSlotsThroughTheSerializers() {
		ItemStack[] items = { new ItemStack(Material.STONE, 5, (short) 0), null, new ItemStack(Material.DIRT, 1, (short) 2), null };
		ItemStack[] back = DeserializeItemStacks.deserializeItemStacks(SerializeItemStacks.serializeItemStacks(items));
		// String.split drops only empty trailing strings, not the trailing "-", so the null last
		// slot keeps the length at 4.
		assertEquals(4, back.length);
		assertEquals(Material.STONE, back[0].getType());
		assertNull(back[1]);
		assertEquals(2, back[2].getDurability());
		// Twenty-seven empty slots give "-" entries joined by ';', never an empty string, and no
		// '$', which separates the fields of a chest entry.
		String empty = SerializeItemStacks.serializeItemStacks(new ItemStack[27]);
		assertFalse(empty.isEmpty() || empty.contains("$"));
		assertEquals(27, DeserializeItemStacks.deserializeItemStacks(empty).length);
	}
}
