/*
 * Extracts the bundled IDE executable from the classpath into the system temp directory and starts
 * it with the server port as its only argument. The file is rewritten only when it is missing or
 * its bytes differ from the resource. If the resource is absent or cannot be written, run returns
 * without starting anything.
 */
package red.stu.mc.mod.codeblock.ide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class CodeBlockIDEEXE {
	public final static Long version = 1L;
	/**
	 * With version 1 the name is codeblock_1_ide.exe, used both for the temp file and for the root
	 * classpath resource.
	 */
	public final static String EXE_FILE_NAME = "codeblock_"+version+"_ide.exe";
	public static void run(int port){
		String tmpdir = System.getProperty("java.io.tmpdir");

		File exeFile = new File(tmpdir + "/" + EXE_FILE_NAME);
		//临时目录中没有该版本的exe或内容与资源不一致时从资源中释放
		if (!exeFile.exists() || !matchesResource(exeFile,"/" + EXE_FILE_NAME)){
			if (!write(exeFile,"/" + EXE_FILE_NAME))return;
		}

		exeFile.setExecutable(true);
		try {
			// Passing an argument array rather than one command string keeps a temp path that
			// contains spaces as a single argument.
			String cs[] = new String[2];
			cs[0] = exeFile.toString();
			cs[1] = String.valueOf(port);
			Runtime.getRuntime().exec(cs);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole resource into memory and compares it byte for byte with the file; a missing
	 * resource or any read error counts as a mismatch.
	 */
	private static boolean matchesResource(File file,String resourceName){
		InputStream is = CodeBlockIDEEXE.class.getResourceAsStream(resourceName);
		if (is == null)return false;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte bs[] = new byte[1024];
			int len;
			while((len = is.read(bs))>0){
				bos.write(bs,0,len);
			}
			return Arrays.equals(bos.toByteArray(), Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			return false;
		} finally {
			try{
				is.close();
			}catch(Exception e){
			}
		}
	}

	private static boolean write(File file,String resourceName){
		InputStream is = CodeBlockIDEEXE.class.getResourceAsStream(resourceName);
		// A missing resource returns false before the file is opened, so run skips the launch.
		if (is == null)return false;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			byte bs[] = new byte[1024];
			int len;
			while((len = is.read(bs))>0){
				fos.write(bs,0,len);
			}
		}catch (FileNotFoundException e){
			return false;
		}
		catch (IOException e) {
			return false;
		} finally {
			try{
				if(is!=null)is.close();
			}catch(Exception e){
			}
			try{
				if(fos!=null)fos.close();
			}catch(Exception e){
			}
		}
		return true;
	}
}
