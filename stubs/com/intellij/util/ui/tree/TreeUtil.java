// Stand-in for the IDE platform's tree utilities: a traverser over tree nodes.
package com.intellij.util.ui.tree;

import javax.swing.tree.TreeNode;
import java.util.ArrayList;
import java.util.List;

public final class TreeUtil {
  private TreeUtil() {
  }

  public static Traverser treeNodeTraverser(TreeNode root) {
    return new Traverser(root);
  }

  public static final class Traverser {
    private final TreeNode root;

    Traverser(TreeNode root) {
      this.root = root;
    }

    /** The root, then each child's subtree in order, depth first. */
    public List<TreeNode> preOrderDfsTraversal() {
      List<TreeNode> nodes = new ArrayList<>();
      collect(root, nodes);
      return nodes;
    }

    private static void collect(TreeNode node, List<TreeNode> nodes) {
      nodes.add(node);
      for (int i = 0; i < node.getChildCount(); i++) collect(node.getChildAt(i), nodes);
    }
  }
}
