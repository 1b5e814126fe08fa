/*
 * Mutable holder for one player's item-editing session: each feature of the item pairs a boolean
 * toggle with its value (display name, lore, BungeeCord server, world location, command, message),
 * beside a slot number and flags for dropping, placing, moving and activation. There is no
 * constructor and no validation, so each field stays false, 0 or null until its setter runs.
 * EditInventory.AddItem reads the name and lore, then writes back the finished item, clears
 * TpWorldEdit and sets Active. PlayerDataManager creates one instance per player.
 */
package fr.BrideNor.Cache;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class PlayerData
{
	//setTpWorldEdit
	private boolean TpWorldEdit;
	//DisplayName
	private boolean DisplayName;
	/**
	 * Text of the name, kept apart from the DisplayName toggle; the setDisplayName overloads pick
	 * the field by argument type, boolean for the toggle and String for this text.
	 */
	private String displayName;
	//Lore
	private boolean Lore;
	/**
	 * AddItem splits this on "//" into lore lines, so "First//Second" becomes two lines; it must
	 * be set before AddItem runs.
	 */
	private String lore;
	//Item
	private ItemStack item;
	//BungeeCordSever
	private boolean BungeeCordTP;
	private String BungeeCordServer;
	//TPinWorld
	private boolean TPinWorld;
	/**
	 * Null until setTpInWorld runs; AddItem reads its world and coordinates whenever the TPinWorld
	 * toggle is on, so both must be set together.
	 */
	private Location TPinWorldCoords;
	//ExecuteCommand
	private boolean ExecuteCommand;
	private String command;
	//SendMessage
	private boolean SendMessage;
	private String message;
	//slot
	private int slot;
	//GOJ
	private boolean GiveOnJoin;
	
	//Can player switch item
	private boolean PlayerCanSwitchItemPlace;
	//Can player drop item
	private boolean PlayerCanDropItem;
	//Can player place item
	private boolean PlayerCanPlaceItem;
	//Can player click item
	private boolean Active;
	
	//Verif
	private boolean CommandEnter;
	private boolean MessageEnter;
	
	public void setTpWorldEdit(boolean state)
	{
		this.TpWorldEdit = state;
	}
	public boolean isTpWorldEdit()
	{
		return this.TpWorldEdit;
	}
	public void setDisplayName(boolean dn)
	{
		this.DisplayName = dn;
	}
	public boolean isDisplayName()
	{
		return this.DisplayName;
	}
	public String getDisplayName()
	{
		return this.displayName;
	}
	public void setDisplayName(String dn)
	{
		this.displayName = dn;
	}
	public void setLore(boolean state)
	{
		this.Lore = state;
	}
	public boolean isLore()
	{
		return this.Lore;
	}
	public void setLore(String lore)
	{
		this.lore = lore;
	}
	public String getLore()
	{
		return this.lore;
	}
	public void setItem(ItemStack item)
	{
		this.item = item;
	}
	public ItemStack getItem()
	{
		return this.item;
	}
	public boolean isBungeeCord()
	{
		return this.BungeeCordTP;
	}
	public void setBungeeCordServer(String server)
	{
		this.BungeeCordServer = server;
	}
	public String getBungeeCordServer()
	{
		return this.BungeeCordServer;
	}
	public void setBungeeCord(boolean state)
	{
		this.BungeeCordTP = state;
	}
	public boolean isTPinWorld() 
	{		
		return TPinWorld;
	}
	public void setTPinWorld(boolean TPinWorld) 
	{		
		this.TPinWorld = TPinWorld;
	}
	/**
	 * Replaces any earlier location with a new one; the menu shows floored block coordinates, so X
	 * 10.7 appears as 10 and X -0.5 as -1.
	 */
	public void setTpInWorld(World world, double X, double Y, double Z) 
	{
		TPinWorldCoords = new Location(world, X, Y, Z);
	}
	public Location getTpInWorld()
	{
		return TPinWorldCoords;
	}
	public boolean isExecuteCommand() 
	{
		return ExecuteCommand;
	}
	public void setExecuteCommand(boolean executeCommand)
	{
		ExecuteCommand = executeCommand;
	}
	/**
	 * Same overload split as the display name: this one stores the command text, the boolean one
	 * the toggle; setSendMessage works the same way for the message.
	 */
	public void setExecuteCommand(String command) 
	{
		this.command = command;
	}
	public String getExecuteCommand() 
	{
		return command;
	}
	public boolean isSendMessage() 
	{
		return SendMessage;
	}
	public void setSendMessage(boolean sendMessage) 
	{
		SendMessage = sendMessage;
	}
	public void setSendMessage(String message)
	{
		this.message  = message;
	}
	public String getSendMessage() 
	{
		return message;
	}
	public boolean isGiveOnJoin() {
		return GiveOnJoin;
	}
	public void setGiveOnJoin(boolean GiveOnJoin) 
	{		
		this.GiveOnJoin = GiveOnJoin;
	}
	public int getSlot()
	{
		return slot;
	}
	/**
	 * No range check here; the value is stored exactly as given.
	 */
	public void setSlot(int slot)
	{
		this.slot = slot;
	}
	public boolean isPlayerCanSwitchItemPlace()
	{
		return PlayerCanSwitchItemPlace;
	}
	public void setPlayerCanSwitchItemPlace(boolean PlayerCanSwitchItemPlace)
	{
		this.PlayerCanSwitchItemPlace = PlayerCanSwitchItemPlace;
	}
	public boolean isPlayerCanDropItem()
	{
		return PlayerCanDropItem;
	}
	public void setPlayerCanDropItem(boolean PlayerCanDropItem)
	{
		this.PlayerCanDropItem = PlayerCanDropItem;
	}
	public boolean isPlayerCanPlaceItem()
	{
		return PlayerCanPlaceItem;
	}
	public void setPlayerCanPlaceItem(boolean PlayerCanPlaceItem)
	{
		this.PlayerCanPlaceItem = PlayerCanPlaceItem;
	}
	public boolean isActive() {
		return Active;
	}
	public void setActive(boolean active) {
		this.Active = active;
	}
	public void setCommandEnter(boolean b)
	{
		CommandEnter = b;
	}
	public boolean isCommandEnter()
	{
		return CommandEnter;
	}
	public void setMessageEnter(boolean b)
	{
		MessageEnter = b;
	}
	public boolean isMessageEnter()
	{
		return MessageEnter;
	}
	/**
	 * Public and without an accessor, unlike the fields above.
	 */
	public int click;
	/**
	 * "edit" while the player is in the item editor, so its chat lines are taken as input.
	 */
	public String state;
	/**
	 * Config key of the item the player opened in the item editor.
	 */
	public String idItem;
}
