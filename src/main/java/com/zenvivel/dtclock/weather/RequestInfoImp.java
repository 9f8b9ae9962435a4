/*
 * Carries the ten weather-request parameters behind the IRequestInfo getters, all as strings, set
 * together by the constructor and changeable one at a time through setters. toString builds a
 * readable dump by alternating label text with each field's value. decodeString produces the
 * labels at run time from the shared encodedChars table, each label taken from its own slice of
 * that table with its own key, so the slice bounds and keys must stay in step with the table
 * contents.
 */
package com.zenvivel.dtclock.weather;

public class RequestInfoImp implements IRequestInfo {
	private String city;
	private String cityId;
	private String language;
	private String unit;
	private String connectKey;
	private String longitude;
	private String latitude;
	private String futureCount;
	private String showAlarm;
	private String simCountry;

	/**
	 * toString reads this table in back-to-back slices, 0-21, 21-32, 32-45 and so on up to
	 * 141-143; inserting or removing an entry shifts every later slice.
	 */
	private static short[] encodedChars = { 29937, 29894, 29906, 29910,
			29894, 29904, 29911, 29930, 29901, 29893, 29900, 29930, 29902,
			29907, 29912, 29888, 29898, 29911, 29914, 29854, 29828, 17724,
			17719, 17723, 17784, 17778, 17775, 17762, 17746, 17791, 17702,
			17724, 29143, 29148, 29136, 29084, 29073, 29086, 29079, 29061,
			29073, 29079, 29077, 29133, 29143, 18215, 18220, 18208, 18293,
			18286, 18281, 18292, 18237, 18215, 29209, 29202, 29214, 29277,
			29265, 29264, 29264, 29275, 29277, 29258, 29301, 29275, 29255,
			29187, 29209, 23650, 23657, 23653, 23593, 23594, 23595, 23586,
			23596, 23601, 23600, 23585, 23584, 23672, 23650, 17463, 17468,
			17456, 17532, 17521, 17508, 17529, 17508, 17509, 17524, 17525,
			17453, 17463, 24441, 24434, 24446, 24376, 24363, 24362, 24363,
			24364, 24379, 24349, 24369, 24363, 24368, 24362, 24419, 24441,
			24318, 24309, 24313, 24234, 24241, 24246, 24238, 24216, 24245,
			24248, 24235, 24244, 24292, 24318, 22421, 22430, 22418, 22465,
			22491, 22495, 22513, 22493, 22471, 22492, 22470, 22464, 22475,
			22415, 22421, 16448, 16410 };

	/**
	 * Stores every argument as given, with no validation; null values are kept and later show up
	 * as the text "null" in toString.
	 */
	public RequestInfoImp(String city, String cityId, String language,
			String unit, String connectKey, String longitude, String latitude,
			String futureCount, String showAlarm, String simCountry) {
		super();
		this.city = city;
		this.cityId = cityId;
		this.language = language;
		this.unit = unit;
		this.connectKey = connectKey;
		this.longitude = longitude;
		this.latitude = latitude;
		this.futureCount = futureCount;
		this.showAlarm = showAlarm;
		this.simCountry = simCountry;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setConnectKey(String connectKey) {
		this.connectKey = connectKey;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setFutureCount(String futureCount) {
		this.futureCount = futureCount;
	}

	public void setShowAlarm(String showAlarm) {
		this.showAlarm = showAlarm;
	}

	public void setSimCountry(String simCountry) {
		this.simCountry = simCountry;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getCityId() {
		return cityId;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public String getUnit() {
		return unit;
	}

	@Override
	public String getConnectKey() {
		return connectKey;
	}

	@Override
	public String getLongitude() {
		return longitude;
	}

	@Override
	public String getLatitude() {
		return latitude;
	}

	@Override
	public String getFutureCount() {
		return futureCount;
	}

	@Override
	public String getShowAlarm() {
		return showAlarm;
	}

	@Override
	public String getSimCountry() {
		return simCountry;
	}

	@Override
	public String toString() {
		// Labels and values are appended in the same fixed order as the constructor parameters,
		// ending with a closing label after simCountry.
		return new StringBuilder(decodeString(0, 21, 29859))
				.append(city)
				.append(decodeString(21, 32, 17691))
				.append(cityId)
				.append(decodeString(32, 45, 29168))
				.append(language)
				.append(decodeString(45, 54, 18176))
				.append(unit)
				.append(decodeString(54, 69, 29246))
				.append(connectKey)
				.append(decodeString(69, 83, 23621))
				.append(longitude)
				.append(decodeString(83, 96, 17424))
				.append(latitude)
				.append(decodeString(96, 112, 24414))
				.append(futureCount)
				.append(decodeString(112, 126, 24281))
				.append(showAlarm)
				.append(decodeString(126, 141, 22450))
				.append(simCountry).append(decodeString(141, 143, 16487))
				.toString();
	}

	/**
	 * Builds a string of length to minus from, where each character is the table entry XOR key,
	 * cast to char so only the low 16 bits remain; for example (0, 21, …) yields 21 characters. A
	 * to smaller than from throws NegativeArraySizeException, and a to beyond the table end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String decodeString(int from, int to, int key) {
		char[] str = new char[to - from];
		for (int i = 0; i < (to - from); i++) {
			str[i] = (char) (encodedChars[from + i] ^ key);
		}
		return new String(str);
	}
}
