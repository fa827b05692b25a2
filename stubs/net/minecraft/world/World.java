// Stand-in for Minecraft's World: block states, tile entities and players; a change notifies the six neighbours.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World {
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public boolean field_72995_K;
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return states.getOrDefault(pos, Block.func_149729_e(0).func_176223_P());
    }

    public boolean func_175656_a(BlockPos pos, IBlockState newState) {
        Block block = newState.func_177230_c();
        states.put(pos, newState);
        tileEntities.remove(pos);
        if (block instanceof ITileEntityProvider) {
            tileEntities.put(pos, ((ITileEntityProvider) block).func_149915_a(this, 0));
        }
        for (BlockPos neighbour : pos.neighbours()) {
            IBlockState state = func_180495_p(neighbour);
            state.func_177230_c().func_189540_a(state, this, neighbour, block, pos);
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_175656_a(pos, Block.func_149729_e(0).func_176223_P());
    }

    public boolean func_175640_z(BlockPos pos) {
        for (BlockPos neighbour : pos.neighbours()) {
            if (func_180495_p(neighbour).func_177230_c() == Block.func_149684_b("redstone_block")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the block's opacity field with no height check; Minecraft gives 0 outside the world's
     * height and asks the state.
     */
    public int getBlockLightOpacity(BlockPos pos) {
        return func_180495_p(pos).func_177230_c().lightOpacity;
    }

    public WorldType func_175624_G() {
        return WorldType.DEFAULT;
    }
}
