package net.meltero;

/**
 * One news or magazine item of the portal's list API, with the status fields of the reply it
 * came in. An item has either an author or a category; the other is null.
 */
public class MagazineNews {
	public final String error;
	public final String error_cd;
	public final int is_success;
	public final int id;
	public final String image_path;
	public final String main_title;
	public final String name;
	public final String url;
	public final String author;
	public final String category;

	public MagazineNews(String error, String error_cd, int is_success, int id, String image_path, String main_title,
			String name, String url, String author, String category) {
		this.error = error;
		this.error_cd = error_cd;
		this.is_success = is_success;
		this.id = id;
		this.image_path = image_path;
		this.main_title = main_title;
		this.name = name;
		this.url = url;
		this.author = author;
		this.category = category;
	}
}
