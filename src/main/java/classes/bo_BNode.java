/*
 * Holds one integer value with four node links, all null at creation, and a colour preset to
 * Co_NormalBNode.
 */
package classes;

import interfaces.if_Constants;

import java.awt.Color;

public class bo_BNode implements if_Constants
{
 int lnValue;
 bo_BNode lbnLeftBrother;
 bo_BNode lbnRightBrother;
 bo_BNode lbnLeftSon;
 bo_BNode lbnRightSon;
 Color loColor;

 public bo_BNode(int lnValue)
 {
  this.lnValue = lnValue;
  lbnLeftBrother = null;
  lbnRightBrother = null;
  lbnLeftSon = null;
  lbnRightSon = null;
  loColor = Co_NormalBNode;
 }
}
