/*
 * Each constant pairs a message head with a data template. getApiData fills placeholders {1}, {2}
 * and so on from its arguments in order, then prefixes the head, so CDS with "123.y" yields
 * "CDS123.y".
 */
package red.stu.mc.mod.codeblock.ide;

public enum ApiList {
	IDELocking("IDE","LOCKING"),
	IDEShow("IDE","TRUE"),
	IDEHide("IDE","FALSE"),
	IDEVer("IDE","-v"),
	CDS("CDS","{1}"),
	CDD("CDD","{1}"),
	KEYRegister("KEY","Register"),
	KEYUID("KEY","UID");

	private String head;
	private String data;

	ApiList(String head, String data) {
		this.head = head;
		this.data = data;
	}

	public String getApiData(String... args){
		String temp = data;
		if (args!=null){
			for (int i = 1;i<=args.length;i++){
				temp = temp.replace("{"+i+"}",args[i-1]);
			}
		}
		return head + temp;
	}
}
