// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;

public class BlockEvent {
    private final IBlockState state;

    public BlockEvent(IBlockState state) {
        this.state = state;
    }

    public IBlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        /**
         * Only the state; Forge's also gives world, position, player.
         */
        public BreakEvent(IBlockState state) {
            super(state);
        }
    }
}
