/*
 * Registers itself on the Forge event bus when constructed, and for every block break event prints
 * a fixed label and the broken block's name to standard output.
 */
package red.stu.mc.mod.codeblock.event;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EventLoader {
	public EventLoader(){
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public boolean onBlockDestroyed(BlockEvent.BreakEvent event) {
		System.out.println("\n\u93c2\u7470\u6f61\u741a\ue0a4\u726c\u9367\ufffd:" + event.getState().func_177230_c().func_149732_F());
		return true;
	}
}
