/*
 * Plain mutable holder of four strings (user, goals, namaO and date), each with a public getter
 * and setter, with no validation or defaults.
 */
package com.eltatia.lotte.app;

public class DataListItenary {

	String user;
	String goals;
	String namaO;
	String date;

	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}

	public String getGoals() {
		return goals;
	}
	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getNamaO() {
		return namaO;
	}
	public void setNamaO(String namaO) {
		this.namaO = namaO;
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
