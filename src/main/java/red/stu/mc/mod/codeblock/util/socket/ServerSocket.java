/*
 * Runs a line-based TCP server: the constructor binds the port and starts a thread that accepts
 * connections, asks the callback whether each may join, and pools accepted ones under an
 * increasing client id. Each pooled ClientSocket is its own thread that hands every received line
 * to the callback and, when its stream ends or fails, closes itself and leaves the pool. Every
 * pool change takes the pool's lock, and onClientExit fires only for an id still present, so a
 * client closed twice exits once. close() stops accepting and empties the pool.
 */
package red.stu.mc.mod.codeblock.util.socket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ServerSocket {

    /*** 超时 毫秒 */
    private static final long SLEEP_TIME_DEFAULT = 2000L;

    /*** 超时 毫秒 */
    private final long sleepTime;

    /*** 线程运行状态变量 */
    private volatile boolean starting = false;

    /*** 连接池 */
    private volatile HashMap<Long, ClientSocket> clientSockets = new HashMap<>();

    /*** ClientID */
    private long nowCid = 0;

    /**
     * Its methods are invoked from the accept thread and from each client's own thread, so they
     * can run concurrently.
     */
    private ServerSocketCallback serverSocketCallback;

    private java.net.ServerSocket serverSocket;

    /**
     * @param port 启动侦听的端口
     * @throws IOException 日志
     */
    public ServerSocket(int port, ServerSocketCallback serverSocketCallback) throws IOException {
        //读取超时 毫秒
        this(port, serverSocketCallback, SLEEP_TIME_DEFAULT);
    }

    /**
     * @param port      启动侦听的端口
     * @param sleepTime 读取超时 毫秒
     * @throws IOException 日志
     */
    public ServerSocket(int port, ServerSocketCallback serverSocketCallback, long sleepTime) throws IOException {
        this.serverSocketCallback = serverSocketCallback;
        //读取超时 毫秒
        this.sleepTime = sleepTime;
        // Binding happens before the accept thread exists, so a port already in use throws
        // IOException out of the constructor and no thread is started.
        this.serverSocket = new java.net.ServerSocket(port);
        this.starting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When close() shuts the listening socket, the blocked accept throws, the empty
                // catch swallows it, and this check, already false by then, ends the thread.
                while (starting) {
                    try {
                        //Scoket 连接从侦听队列中取出  如果侦听队列中没有连接请求阻塞等待
                        final Socket socket = serverSocket.accept();

                        //是否成功加入
                        if (serverSocketCallback.onBeforeClientJoin(socket)) {
                            //获取新的CID
                            long cid = getCID();

                            //新的连接加入连接池
                            //Under the pool's lock, a client that drops at once is removed only after it was added.
                            synchronized (clientSockets) {
                                // The ClientSocket constructor already starts its reader thread,
                                // so onClientData for this client is not ordered after
                                // onClientJoin.
                                clientSocketsPut(cid, new ClientSocket(socket, cid));
                            }
                        } else {
                            // A refused connection is closed at once and uses up no client id.
                            socket.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }).start();
    }

    /**
     * 向连接池添加新的连接
     *
     * @param cid          连接的 CID 一般由连接池自动获得
     * @param clientSocket 连接对象
     */
    public void clientSocketsPut(long cid, ClientSocket clientSocket) {
        synchronized (clientSockets) {
            clientSockets.put(cid, clientSocket);
        }
        // When called from the accept loop the caller still holds the pool's lock, so this
        // callback delays other pool changes until it returns.
        serverSocketCallback.onClientJoin(clientSocket);
    }

    /**
     * 从连接池删除连接
     *
     * @param cid 连接的 CID 删除指定CID的连接
     */
    public void clientSocketsRemove(long cid) {
        ClientSocket clientSocket = null;
        synchronized (clientSockets) {
            // remove returns null for an id already gone, which turns a second removal of the same
            // client into a plain return.
            clientSocket = clientSockets.remove(cid);
        }
        if (clientSocket == null) {
            return;
        }
        try {
            // If the callback throws, the close below is skipped and the exception is swallowed.
            serverSocketCallback.onClientExit(clientSocket);
            // ClientSocket.close() calls back into this method, which finds the id gone and
            // returns at once.
            clientSocket.close();
        } catch (Exception e) {
        }
    }

    /**
     * 清空当前连接池里的全部连接对象 连接对象集合将被删除
     */
    public void clientSocketsClean() {
        // The lock is held across every onClientExit and close, so joins and removals from other
        // threads wait until the whole pool is emptied.
        synchronized (clientSockets) {
            //复制键集合 避免遍历时删除出错
            Set<Long> sets = new HashSet<>(clientSockets.keySet());
            for (Long cid : sets) {
                //删除指定连接
                ClientSocket clientSocket = clientSockets.remove(cid);
                if (clientSocket != null) {
                    try {
                        serverSocketCallback.onClientExit(clientSocket);
                        clientSocket.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 获取一个加一的CID
     *
     * @return long
     */
    private synchronized long getCID() {
        // Ids start at 1; at Long.MAX_VALUE the counter resets to 0 and the next id is 0 + 1 = 1.
        if (this.nowCid == Long.MAX_VALUE) {
            this.nowCid = 0L;
        }
        this.nowCid += 1L;
        return this.nowCid;
    }

    public java.net.ServerSocket getServerSocket() {
        return serverSocket;
    }

    public void setServerSocket(java.net.ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public ServerSocketCallback getServerSocketCallback() {
        return serverSocketCallback;
    }

    public void setServerSocketCallback(ServerSocketCallback serverSocketCallback) {
        this.serverSocketCallback = serverSocketCallback;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    /**
     * 关闭多线程服务器以及客户端连接
     */
    public void close() {
        //终止接收线程
        this.starting = false;
        //清理全部client
        clientSocketsClean();
        // Closing the listening socket last unblocks the pending accept, and because starting is
        // already false the loop exits instead of waiting again.
        try {
            serverSocket.close();
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }

    /*** 完成连接的Socket */
    public class ClientSocket extends Thread{

        private volatile boolean receiveData = false;

        private long cid;
        private Socket socket = null;
        private BufferedReader socketBr = null;
        private OutputStreamWriter osw = null;

        public ClientSocket(Socket socket, long cid) {
            this.cid = cid;
            try {
                // A failure to enable keep-alive is ignored and the connection is still used.
                socket.setKeepAlive(true);
            } catch (SocketException e) {
            }
            this.socket = socket;
            try {
                //获取接收数据缓存流
                this.socketBr = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                //获取发送数据流
                this.osw = new OutputStreamWriter(socket.getOutputStream());
                // start() comes after both streams are set, so run() never reads a null reader; if
                // either stream cannot be opened the thread is not started.
                start();
            } catch (Exception e) {
            }
        }

        /**
         * Hands each line, without its terminator, to onClientData on this thread, so a slow
         * callback stalls only this client's reading; end of stream or an IOException leads to
         * close(), which removes the client from the pool.
         */
        @Override
        public void run() {
            String lineStr = null;
            try {
                //读取一行数据 会阻塞，直到读取到内容或者连接断开
                while ((lineStr = socketBr.readLine()) != null) {
                    serverSocketCallback.onClientData(this, lineStr);
                }
            } catch (IOException e) {
            }
            close();
        }

        public Socket getSocket() {
            return socket;
        }

        public long getCid() {
            return cid;
        }

        /**
         * 判断连接是否出异常
         *
         * @return true:关闭　false:正常
         */
        public boolean isConnectClose() {
            try {
                // Java sends only the low 8 bits of the argument as one byte of urgent data; an
                // IOException is read as closed, while success only shows the local send went
                // through.
                socket.sendUrgentData(0xFF);
                return false;
            } catch (IOException exp) {
                return true;
            }
        }

        /**
         * 将发送数据写入到输出流中
         *
         * @param data String
         * @throws IOException
         */
        public void write(String data) throws IOException {
            // Text is encoded with the platform default charset and stays buffered in the writer
            // until flush().
            osw.write(data);
        }

        /**
         * 立即发消息
         *
         * @throws IOException
         */
        public void flush() throws IOException {
            osw.flush();
        }

        /**
         * 写入并且立即发送 将发送数据写入到输出流中
         *
         * @param data String
         * @throws IOException
         */
        public void writeEnd(String data) throws IOException {
            // No line terminator is added, so a peer reading lines needs one inside data.
            write(data);
            flush();
        }

        /**
         * 关闭 客户端连接 (本方法会在连接自动关闭后自动调用 用户不用特殊调用)
         */
        public void close() {
            receiveData = false;
            //关闭该连接
            try {
                // Closing the socket first makes this client's blocked readLine throw, so run()
                // calls close() once more; that pass only closes an already closed socket and
                // finds the id removed.
                socket.close();
            } catch (IOException e) {
                System.err.println(e.getMessage());
            }
            //将连接从连接池中删除
            clientSocketsRemove(cid);
        }
    }
}
