/*
 * Gives block scripts one object, bound as "Code" by BlockCodeBlock, that carries the context of a
 * single neighbour update: state, world, position, neighbouring block and the position that update
 * came from. It also wraps world access behind plain integer coordinates. Every instance method
 * acts on worldIn, so they all need a non-null world. The static helpers need no instance and only
 * forward to Minecraft and Block lookups.
 */
package red.stu.mc.api;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

/**
 * 代码块提供的api内容
 */
public final class Code {

    /**
     * Public and mutable so scripts can read or reassign the event context directly; the
     * constructor sets each one once from the neighbour-change arguments.
     */
    public IBlockState iBlockState;
    public World worldIn;
    public BlockPos blockPos;
    public Block blockIn;
    public BlockPos fromBlockPos;

    public Code(IBlockState iBlockState, World worldIn, BlockPos blockPos, Block blockIn, BlockPos fromBlockPos) {
        this.iBlockState = iBlockState;
        this.worldIn = worldIn;
        this.blockPos = blockPos;
        this.blockIn = blockIn;
        this.fromBlockPos = fromBlockPos;
    }

    public static Minecraft getMC() {
        return Minecraft.func_71410_x();
    }

    public static Block getBlockFromName(String name) {
        return Block.func_149684_b(name);
    }

    public static Block getBlockById(int id) {
        return Block.func_149729_e(id);
    }

    public static Block getBlockFromItem(Item item) {
        return Block.func_149634_a(item);
    }

    /**
     * 向世界中所有玩家发送消息
     */
    public void sendMsg(String msg) {
        // Forwards unchanged to sendMessage, so both names give the same result.
        sendMessage(msg);
    }

    /**
     * 向世界中所有玩家发送消息
     */
    public void sendMessage(String msg) {
        List<EntityPlayer> entityPlayerList = worldIn.field_73010_i;
        // A null player list ends the call quietly; an empty list sends nothing because forEach
        // has no elements.
        if (entityPlayerList == null) {
            return;
        }
        // One component is built, and that same instance is handed to every player in the list.
        ITextComponent textComponentString = new TextComponentString(msg);
        entityPlayerList.forEach(entityPlayer -> entityPlayer.func_145747_a(textComponentString));
    }

    /**
     * 设置方块
     */
    public boolean setBlock(IBlockState iBlockState, int x, int y, int z) {
        // A fresh BlockPos is built from the coordinates on each call, and the world's boolean
        // result is passed straight back.
        return worldIn.func_175656_a(new BlockPos(x, y, z), iBlockState);
    }

    /**
     * 将方块设为空气
     */
    public boolean setBlockToAir(int x, int y, int z) {
        return worldIn.func_175698_g(new BlockPos(x, y, z));
    }

    /**
     * 获取方块
     */
    public IBlockState getBlockState(int x, int y, int z) {
        return worldIn.func_180495_p(new BlockPos(x, y, z));
    }

    /**
     * 获取方块不透光度
     */
    public int getBlockLightOpacity(int x, int y, int z) {
        return worldIn.getBlockLightOpacity(new BlockPos(x, y, z));
    }

    /**
     * 获取世界类型
     */
    public WorldType getWorldType() {
        return worldIn.func_175624_G();
    }

}
