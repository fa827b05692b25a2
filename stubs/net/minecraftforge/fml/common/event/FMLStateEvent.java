// Stand-in for Forge's FMLStateEvent, which the mod's life-cycle events share.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class FMLStateEvent {
    public Side getSide() {
        return FMLCommonHandler.instance().getSide();
    }
}
