package red.stu.mc.mod.codeblock.ide;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import red.stu.mc.mod.codeblock.util.MD5;
import red.stu.mc.mod.codeblock.util.socket.ServerSocket;
import red.stu.mc.mod.codeblock.util.socket.ServerSocketCallback;

public class CodeBlockIDEApi {
	private final String CKEY = "CLIENT_KEY_PLACEHOLDER";		//IDE程序连接后发送的验证key
	private final String S_IP_START = "127.0.0.1";	//检测端口时使用的本地ip
	private final int S_PORT_START = 52000;			//端口从这里开始逐个查找
	private final long API_TIMEOUT = 10 * 1000;		//api结果的保存时间

	private ServerSocket serverSocket;
	private int port;

	/**
	 * Set when a client sends CKEY and cleared when that same client, matched by cid, exits. The
	 * methods copy it to a local first, so a concurrent clear cannot change it mid-call.
	 */
	private volatile ServerSocket.ClientSocket exeClientSocket;		//IDE程序的连接

	private int nowMsgID = 0;
	private volatile ResultMap resultMap = new ResultMap(API_TIMEOUT);

	public CodeBlockIDEApi() throws IOException {
		port = -1;
		try {
			port = getAvailablePort();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no port, or a server that cannot start, there is no IDE launch. exeClientSocket stays
		// null, so every sendMsg returns null.
		if (port == -1)return;

		try {
			serverSocket = new ServerSocket(port, new ServerSocketCallback(){
				@Override
				public void onClientJoin(ServerSocket.ClientSocket socket) {

				}

				@Override
				public void onClientExit(ServerSocket.ClientSocket socket) {
					ServerSocket.ClientSocket current = exeClientSocket;
					if (current != null && current.getCid() == socket.getCid()){
						exeClientSocket = null;
					}
				}

				@Override
				public void onClientData(ServerSocket.ClientSocket socket, String data) {
					// The key message only registers this client and is not passed to
					// processingData.
					if (CKEY.equals(data)){
						exeClientSocket = socket;
					}else {
						processingData(data);
					}
				}

				@Override
				public boolean onBeforeClientJoin(Socket socket) {
					// Refusing new connections while an IDE is registered keeps one IDE link at a
					// time.
					if (exeClientSocket != null){
						return false;
					}else return true;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		CodeBlockIDEEXE.run(port);
	}

    /**
     * 获取可用端口
     *
     * @return 可用端口，没有可用端口时抛出异常
     */
    private int getAvailablePort() throws Exception {
        for (int i = 0; i < 99999; i++) {
            // A port counts as free when nothing accepts a connection on it; each probe may take
            // up to the 1000 ms connect timeout.
            if (!isHostConnectable(S_IP_START, S_PORT_START + i)) {
                return S_PORT_START + i;
            }
        }
        throw new Exception("\u5a0c\u2103\u6e41\u7ecc\u6d2a\u68fd\u9428\u52ed\ue06c\u9359\uff4f\u7d12");
    }

    public static boolean isHostConnectable(String host, int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port),1000);
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ex) {
            }
            return false;
        }finally {
            // The finally block also closes the socket after a successful connect; after a failed
            // one it closes it a second time, which Socket.close allows.
            try {
                socket.close();
            } catch (IOException ex) {
            }
        }
        return true;
    }

    //数据格式：32位md5 + 6位消息id + 内容
    private void processingData(String data){
    	if (data.length()<32)return;
    	data = data.trim();
    	// Example: for the payload "000042END", data is its 32-character MD5 followed by
    	// "000042END", so msgId is "000042" and the stored result is "END". The checksum covers
    	// the id as well, and frames whose checksum does not match are dropped.
    	String md5 = data.substring(0,32);
    	String rData = data.substring(32,data.length());
    	if (!MD5.encoderMd5(rData).equals(md5)){
    		return;
		}

    	String msgId = rData.substring(0,6);
    	rData = rData.substring(6,rData.length());
		resultMap.put(msgId,rData);
	}

    public synchronized int getNewMsgID(){
		// Ids restart from 1 after 999999.
		if (nowMsgID >= 999999){
			nowMsgID = 0;
		}
		return ++nowMsgID;
	}

	/**
	 * Left-pads with zeros to len digits: 42 with len 6 gives "000042". A number with more digits
	 * than len throws.
	 */
	private static String getNumToString(int num,int len){
		String numStr = String.valueOf(num);
		if (numStr.length()>len){
			throw new RuntimeException("num is too big!");
		}
		for (int i = len - numStr.length();i>0;i--){
			numStr = "0" + numStr;
		}
    	return numStr;
	}

	/** 发送消息，不等待结果，结果需要自己从resultMap里获取
	 * @param api
	 * @param args
	 * @return 返回消息id，没有连接时返回null
	 * @throws IOException
	 */
    public String sendMsg(ApiList api,String...args) throws IOException {
    	ServerSocket.ClientSocket current = exeClientSocket;
    	if (current == null)return null;
    	String msgID = getNumToString(getNewMsgID(),6);
    	// Outgoing frames use the same layout as incoming ones: the MD5 of the rest, then the
    	// 6-digit id, the head and the filled data.
    	String str = msgID + api.getApiData(args);
		current.writeEnd(MD5.encoderMd5(str) + str);
		return msgID;
	}

	/** 发送消息并在超时时间内等待结果
	 * @param timeout
	 * @param api
	 * @param args
	 * @return 结果，超时返回null
	 * @throws IOException
	 */
	public String sendMsg(long timeout, ApiList api,String...args) throws IOException {
		// With no connection, msgID is null and resultMap.get still polls for the whole timeout
		// before returning null, so callers wait even when no IDE is attached.
		String msgID = sendMsg(api,args);
		return resultMap.get(msgID,timeout);
	}

	/** 用指定的消息id发送消息
	 * @param msgID
	 * @param head
	 * @param data
	 * @return 没有连接时返回false
	 * @throws IOException
	 */
	public boolean sendMsg(int msgID,String head,String data) throws IOException {
		ServerSocket.ClientSocket current = exeClientSocket;
		if (current == null)return false;
		// head and data are sent as given, with no placeholder filling.
		String str = getNumToString(msgID,6)+ head + data;
		current.writeEnd(MD5.encoderMd5(str) + str);
		return true;
	}

	public void close(){
		// Stops the resultMap sweeper thread first, then closes the IDE connection and the server
		// if they exist.
		resultMap.close();
		ServerSocket.ClientSocket current = exeClientSocket;
		if (current!=null)current.close();
		if (serverSocket!=null)serverSocket.close();
	}
}
