// Stand-in for Luban's CompressionPredicate (top.zibin:Luban), which the registry does not serve: which paths
// to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
