// Stand-in for the page source that PageParams holds: it has no members.
package pages;

public interface PageSource {
}
