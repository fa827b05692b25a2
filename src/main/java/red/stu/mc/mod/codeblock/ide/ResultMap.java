/*
 * Holds replies keyed by message id until a reader takes them or a background sweeper drops them.
 * Each constructor starts a thread that removes entries older than TIMEOUT every TIMEOUT
 * milliseconds. put, get and the sweeper all lock the HashMap itself, and close ends the sweeper.
 */
package red.stu.mc.mod.codeblock.ide;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 消息返回结果的存储，超时的结果会被定期清除
 */
public class ResultMap {
	private HashMap<String,FunctionData> resultMap = new HashMap<>();

	private volatile boolean starting;
	private Thread startingThread;

	private final long TIMEOUT;
	private final long TIMEOUT_DEFAULT = 15 * 1000;

	public ResultMap(){
		TIMEOUT = TIMEOUT_DEFAULT;
		start();
	}

	public ResultMap(long timeout){
		TIMEOUT = timeout;
		start();
	}

	private void start(){
		starting = true;
		startingThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while(starting){
					try {
						Thread.yield();
						// With TIMEOUT at 10000, an entry put just after a sweep is slightly under
						// 10000 ms old at the next sweep, so it survives until the one after that
						// and may live almost 20 s.
						Thread.sleep(TIMEOUT);
						clear();
					} catch (Exception e) {
					}
				}
			}
		});
		startingThread.start();
	}

	public void put(String msgId,String data){
		synchronized (resultMap) {
			resultMap.put(msgId,new FunctionData(data));
		}
	}

	public String get(String msgId,long timeOut){
		long time = System.currentTimeMillis();
		String result = null;
		// Busy-waits with Thread.yield instead of blocking. The lookup runs before the time check,
		// so a reply that arrives at the deadline is still returned.
		while((result = get(msgId))==null&&System.currentTimeMillis() - time <= timeOut){
			Thread.yield();
		}
		return result;
	}

	public String get(String msgId){
		synchronized (resultMap) {
			if (!resultMap.containsKey(msgId))return null;
			// Removing on read makes each reply one-shot: a second get for the same id returns
			// null.
			return resultMap.remove(msgId).getData();
		}
	}

	public void clear(){
		long time = System.currentTimeMillis();
		synchronized (resultMap){
			Iterator<String> keys = resultMap.keySet().iterator();
            while (keys.hasNext()) {
             	FunctionData value = resultMap.get(keys.next());
             	if (value!=null && time - value.getcTime() > TIMEOUT){
             		// Removing through the iterator avoids ConcurrentModificationException while
             		// walking the key set.
             		keys.remove();
				}
            }
		}
	}

	public void close(){
		starting = false;
		try {
			// Clearing the flag alone ends the loop only after the current sleep; stop ends the
			// thread without that wait, and the empty catch ignores any exception it throws.
			startingThread.stop();
		}catch (Exception e){}
	}

	class FunctionData {
		/**
		 * Creation time in milliseconds, which clear compares against TIMEOUT.
		 */
		private long cTime;
		private String data;
		public FunctionData(String data){
			cTime = System.currentTimeMillis();
			this.data = data;
		}

		public long getcTime() {
			return cTime;
		}

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}
	}
}
