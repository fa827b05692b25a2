/*
 * Wraps CodeBlockIDEApi with one synchronized method per IDE request. Each method sends an ApiList
 * message, waits up to DEFAULT_SEND_TIMEOUT for the reply and converts it into a result. A missing
 * reply or an IOException counts as failure, and synchronization lets an instance handle only one
 * request at a time.
 */
package red.stu.mc.mod.codeblock.ide;

import java.io.IOException;

public class CodeBlockIDE {
	private CodeBlockIDEApi ideApi;

	//一些参数默认值
	public static final int DEFAULT_SEND_TIMEOUT = 3000;

	//返回一些固定值
	public static final int TESTING_IDE_FAIL = 0;
	public static final int TESTING_IDE_AVAILABLE = 1;
	public static final int TESTING_IDE_READ_ONLY = 2;
	public static final int TESTING_IDE_CRACK = 3;

	//消息成功执行的返回值
	public static final String MSG_RESULT_END = "END";


	public CodeBlockIDE(){
		try {
			ideApi = new CodeBlockIDEApi();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 测试IDE程序是否在工作
	 * @return 返回测试可用的结果0为不可用，1为可用，2只读，3破解
	 */
	public synchronized int testingIDE(){
		// Integer.valueOf throws for a null or non-numeric reply; the inner catch leaves r null,
		// which maps to TESTING_IDE_FAIL.
		Integer r = null;
		try {
			String result = ideApi.sendMsg(DEFAULT_SEND_TIMEOUT,ApiList.IDEVer);
			try {
				r = Integer.valueOf(result);
			}catch (Exception e){}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return r==null? TESTING_IDE_FAIL:r;
	}

	public synchronized boolean setWindow(boolean show){
		ApiList api = show? ApiList.IDEShow:ApiList.IDEHide;
		String result = null;
		try {
			result = ideApi.sendMsg(DEFAULT_SEND_TIMEOUT,api);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Success means the reply equals MSG_RESULT_END exactly.
		return result==null? false:result.equals(MSG_RESULT_END);
	}

	public synchronized boolean lockMinecraft(){
		String result = null;
		try {
			result = ideApi.sendMsg(DEFAULT_SEND_TIMEOUT,ApiList.IDELocking);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Boolean.valueOf is true only for the reply "true" in any letter case, so "END" or any
		// other text counts as not locked.
		return result==null? false:Boolean.valueOf(result);
	}

	public synchronized boolean readCodeFile(String tempFileName){
		String result = null;
		try {
			// Only the file name fills the {1} placeholder, so the payload reads like "CDS123.y".
			result = ideApi.sendMsg(DEFAULT_SEND_TIMEOUT,ApiList.CDS,tempFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result==null? false:result.equals(MSG_RESULT_END);
	}

	public synchronized boolean writeCodeFile(){
		String result = null;
		try {
			result = ideApi.sendMsg(DEFAULT_SEND_TIMEOUT,ApiList.CDD);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result==null? false:result.equals(MSG_RESULT_END);
	}

	public void close(){
		ideApi.close();
	}
}
