package classes;

import interfaces.if_Constants;

import java.awt.Color;

//------------------------------------------------------------------> class bo_BList
public class bo_BList implements if_Constants {
	private bo_BNode lbnHead;
	private int lnNodeGrade;
	private int lnMinNodeGrade;
	private int lnMaxNodeGrade;
	private int lnCase;
	private String lcInputHistory;
	private boolean llIsInteger;
	private int lnElementCount;
	

	//****************************************************************> CONSTRUCTOR
	public bo_BList() {
		lcInputHistory = new String();
		try {
			jbInit();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	//---------------------------------------------------------------> CONSTRUCTOR bo_BList
	public bo_BList(int tnNodeGrade, boolean tlIsInteger) {
		
		// ** initialisating.
		lbnHead = null;
		lnNodeGrade = tnNodeGrade;
		// With lnNodeGrade 3 a group holds between 2 and 5 elements.
		lnMinNodeGrade = lnNodeGrade - 1;
		lnMaxNodeGrade = 2 * lnNodeGrade - 1;
		lcInputHistory = new String();
		llIsInteger = tlIsInteger;
		lnElementCount = 0;
		
	}//-----------------------------------------------------------> END CONSTRUCTOR bo_BList
	
	
	//****************************************************************************************************************
	//*****************************************------> INSERT <--*****************************************************
	//****************************************************************************************************************
	public void insert(int lnValue, int lnNodeGrade, bo_BTreeController lbtMyTree) {
		// addValue to InputHistoryString.
		updateInputHistory(lnValue, true);
		// History and count change before any relinking, for every call, including values that are
		// already stored.
		lnElementCount++;
		
		// ** initialising.
		bo_BNode lbnInsertedNode = new bo_BNode(lnValue);
		bo_BNode lbnActual = lbnHead;
		bo_BNode lbnPrevious = null;
		bo_BNode lbnFather = null;
		bo_BNode lbnFatherOfAboveFather = null;
		boolean llAuxiliary;
		bo_BNode lbnFirstGroup;
		bo_BNode lbnNextLevelGroup;		
		int lnLeftOrRight = 0;		// 1 = left son, 2 = right son.
		// The grade fields are reset from the argument on every call and override the values set
		// by the constructor.
		lnMaxNodeGrade = 2 * lnNodeGrade - 1;

		lnMinNodeGrade = lnNodeGrade - 1;
		this.lnNodeGrade = lnNodeGrade;

		// ** determine the head group and the group on the next level.
		if (lbnHead == null) {
			lbnFirstGroup = null;
			lbnNextLevelGroup = null;
		} else if (lbnHead.lbnRightSon == null) {
			lbnFirstGroup = lbnHead;
			lbnNextLevelGroup = null;
		} else {	
			lbnFirstGroup = lbnHead;
			lbnNextLevelGroup = lbnHead.lbnRightSon;		}
		
		// *** case 3 (special case).
		if ( countNumberOfElementsInGroup(lbnFirstGroup) >= lnMaxNodeGrade || countNumberOfElementsInGroup(lbnNextLevelGroup) != 0) {
			// The root is full and is still a leaf. It is split around its middle node, and the
			// value is then put into one of the two new leaf groups.
			if (countNumberOfElementsInGroup(lbnFirstGroup) == lnMaxNodeGrade && countNumberOfElementsInGroup(lbnNextLevelGroup) == 0) {
				
				// *****************************************************************************> CASE 3 -> SPLITTING
				setCase(3);
				lbnActual = lbnHead;

				bo_BNode lbnOldHead = lbnHead;
				// Walks to the middle node of a full group. With lnNodeGrade 3 the maximum is 5
				// and (5 + 1) / 2 = 3, so the loop moves twice and stops on the third node,
				// leaving two nodes on each side.
				for (int lnCounter = 1; lnCounter < (lnMaxNodeGrade + 1) / 2; lnCounter++) {
					lbnPrevious = lbnActual;
					lbnActual = lbnActual.lbnRightBrother;
				}
				lbnActual.loColor = Co_ChangedBNode;
				
				// Each step hands the current tree state to the controller: first with the middle
				// node highlighted, then relinked, then in normal colours.
				addVisualisationStep(lbtMyTree);
				
				lbnHead = lbnActual;
				
				// lbnHead and lbnActual are the same node here, so the old right brother must be
				// read into the right son before the next lines clear the brother links. Swapping
				// these steps would lose the right half of the group.
				lbnHead.lbnRightSon = lbnActual.lbnRightBrother;
				lbnHead.lbnLeftSon = lbnActual.lbnLeftBrother;
				lbnHead.lbnRightBrother = null;
				lbnHead.lbnLeftBrother = null;
				
				lbnActual = lbnActual.lbnRightSon;
				lbnActual.lbnLeftBrother = null;
				lbnHead.lbnLeftSon = lbnOldHead;
				lbnPrevious.lbnRightBrother = null;
				lbnActual = lbnHead;
				
				addVisualisationStep(lbtMyTree);
				
				lbnActual.loColor = Co_NormalBNode;

				addVisualisationStep(lbtMyTree);

				// *** search tree down.
				if (lnValue > lbnActual.lnValue) {
					lbnFather = lbnActual;
					lnLeftOrRight = 2;
					lbnActual = lbnActual.lbnRightSon;
				} else {
					lbnFather = lbnActual;
					lnLeftOrRight = 1;
					lbnActual = lbnActual.lbnLeftSon;
				}


				// *** search the right group.
				
				lbnPrevious = null;

				while (lbnActual != null && lnValue > lbnActual.lnValue) {
					lbnPrevious = lbnActual;						// set lbnActual and lbnPrevious.
					lbnActual = lbnActual.lbnRightBrother;
				}
				// *** insert the element.
				lbnInsertedNode.lbnRightBrother = lbnActual;		// relations of the insertetNode.
				lbnInsertedNode.lbnLeftBrother = lbnPrevious;
				lbnInsertedNode.loColor = Co_InsertedBNode;

				if (lbnActual != null) {						// relations of the neighbours of the inserted node.
					lbnActual.lbnLeftBrother = lbnInsertedNode;
				}
				// When the new node is not first in its group, the root's son pointer already
				// points at the group start, so nothing else has to change.
				if (lbnPrevious != null)	{
					lbnPrevious.lbnRightBrother = lbnInsertedNode;
					return;
				}
				
				// *** the inserted node is the first of its group, 
				// so the son reference of the new root has to point to it.
				if (lnLeftOrRight == 1 && lbnPrevious == null) {
					lbnHead.lbnLeftSon = lbnInsertedNode;
					return;
				} 
				if (lnLeftOrRight == 2 && lbnPrevious == null) {
					lbnHead.lbnRightSon = lbnInsertedNode;
					return;
				} 
				return;
			}
	
			// when root has already elements and also its grandsons 
			// -> split invoice from above paragraph and realize this right.	
			
			// ** count elements in head / split following paragraph.
	
			int lnGroups = countNumberOfElementsInGroup(lbnHead);
			// The root group is full and has sons, so it is split before any descent. A split of a
			// full child further down can then always push its middle node up into a father with
			// room.
			if (lnGroups == lnMaxNodeGrade && countNumberOfElementsInGroup(lbnNextLevelGroup) != 0) {
				bo_BNode lbnNow = lbnHead;		// start on head
				bo_BNode lbnOldHead = lbnHead;
				bo_BNode lbnBefore = null;
				setCase(3);
				
				for (int lnCounter = 1; lnCounter < (lnMaxNodeGrade + 1) / 2; lnCounter++) {
					lbnBefore = lbnNow;							// go to the node which shall be the middle of the group.
					lbnNow = lbnNow.lbnRightBrother;
				}

				//according to the middle node 
				lbnNow.loColor = Co_ChangedBNode;

				addVisualisationStep(lbtMyTree);

				lbnOldHead = lbnHead;
				lbnHead = lbnNow;

				lbnHead.lbnRightSon = lbnNow.lbnRightBrother;
				lbnHead.lbnLeftSon = lbnOldHead;
				lbnHead.lbnRightBrother = null;

				lbnHead.lbnLeftBrother = null;
				lbnNow = lbnNow.lbnRightSon;
				lbnNow.lbnLeftBrother = null;

				lbnHead.lbnLeftSon = lbnOldHead;
				lbnBefore.lbnRightBrother = null;

				addVisualisationStep(lbtMyTree);

				lbnHead.loColor = Co_NormalBNode;
				
				addVisualisationStep(lbtMyTree);
				
				lbnActual = lbnHead;
			}
		
			// *** insert the element on leaves.
			llAuxiliary = false;				// this supports that the program can access the last element.
			// Each pass descends one level and splits the child group on the way if needed. Only
			// the pass that reaches a leaf inserts and returns.
			while (true) {								// ** look for brother of right.
				while (lbnActual != null && lnValue > lbnActual.lnValue) {
					lbnPrevious = lbnActual;
					lbnActual = lbnActual.lbnRightBrother;
				}
				// The value is larger than every node of the group. The walk steps back to the
				// last node, and llAuxiliary records that the insert goes after it.
				if (lbnActual == null) {
					lbnActual = lbnPrevious;
					lbnPrevious = lbnPrevious.lbnLeftBrother;
					llAuxiliary = true;
				}				// to insert a biggest element, if f.i. group in this leaf are 1 2 3.
				else {
					llAuxiliary = false;
				}
			
				// ** step down in the tree to find a leaf.
				if (lnValue > lbnActual.lnValue && lbnActual.lbnRightSon != null) {
					lbnFatherOfAboveFather = lbnFather;
					lbnFather = lbnActual;
					lbnActual = lbnActual.lbnRightSon;
					lnLeftOrRight = 2;
				} else if (lnValue <= lbnActual.lnValue && lbnActual.lbnLeftSon != null) {
					lbnFatherOfAboveFather = lbnFather;
					lbnFather = lbnActual;
					lbnActual = lbnActual.lbnLeftSon;
					lnLeftOrRight = 1;
				}
			
				// *** case 2 -> split node.
				if (countNumberOfElementsInGroup(lbnActual) == lnMaxNodeGrade) {
			
					// ***************************************************************************> CASE 2 -> SPLITTING NODE
					setCase(2);
					bo_BNode lbnNow = lbnActual;
					bo_BNode lbnBefore = null;
					bo_BNode lbnStart = null;
			
					// lbnStart is the first node of the full child group. It becomes the left son
					// of the middle node that moves up.
					if (lnLeftOrRight == 2) {
						lbnStart = lbnFather.lbnRightSon;
					} else if (lnLeftOrRight == 1) {
						lbnStart = lbnFather.lbnLeftSon;
					}
					// ** go to the node which shall be the middle of the group.
					bo_BNode lbnAuxiliary = null;
					bo_BNode lbnHelp = null;

					for (int lnCounter = 1; lnCounter < (lnMaxNodeGrade + 1) / 2; lnCounter++) {
						lbnBefore = lbnNow;
						lbnNow = lbnNow.lbnRightBrother;
					}
					// according to the middle node
					lbnNow.loColor = Co_ChangedBNode;
			
					addVisualisationStep(lbtMyTree);
			
					// ** split the node.
			
					lbnNow.lbnLeftSon = lbnStart;
					// The nodes right of the middle form the new right son group, and line 269
					// cuts them off from the left half.
					lbnNow.lbnRightSon = lbnNow.lbnRightBrother;
					lbnHelp = lbnNow.lbnRightSon;
					lbnHelp.lbnLeftBrother = null;
					
					lbnBefore.lbnRightBrother = null;				// shut down old part of group.
					
					// connect the middle node with the father
					if (lbnFather.lbnLeftBrother == null && lnLeftOrRight == 1) {
						lbnAuxiliary = lbnFather;			// for left son of root which is inserted most left.
					} else if (lbnFather.lbnLeftBrother != null && lnLeftOrRight == 1) {
						lbnAuxiliary = lbnFather;
					} else {
						lbnAuxiliary = lbnFather.lbnRightBrother;
					}
			
					// *** middle node with father.
					if (lnLeftOrRight == 1 && lbnFather.lbnLeftBrother == null) {
						lbnNow.lbnLeftBrother = null;
						lbnNow.lbnRightBrother = lbnFather;
						lbnFather.lbnLeftBrother = lbnNow;
						lbnFather.lbnLeftSon = lbnNow.lbnRightSon;
						// A middle node placed in front of the first root node becomes the new
						// first node of the root group.
						if (lbnFather == lbnHead) {
							lbnHead = lbnNow;
						}
						if (lbnFatherOfAboveFather != null && lbnFatherOfAboveFather.lbnLeftSon == lbnFather) {
							lbnFatherOfAboveFather.lbnLeftSon = lbnNow;
						}
					} else if (lnLeftOrRight == 1 && lbnFather.lbnLeftBrother != null) {
						lbnNow.lbnLeftBrother = lbnFather.lbnLeftBrother;
						lbnNow.lbnRightBrother = lbnAuxiliary;
						lbnFather.lbnLeftBrother = lbnNow;
						lbnNow.lbnLeftBrother.lbnRightBrother = lbnNow;
						lbnNow.lbnLeftBrother.lbnRightSon = lbnNow.lbnLeftSon;
						lbnFather.lbnLeftSon = lbnNow.lbnRightSon;
					} else {
						lbnNow.lbnLeftBrother = lbnFather;			//for left son of root which is inserted most right.
						lbnFather.lbnRightBrother = lbnNow;
						lbnNow.lbnRightBrother = lbnAuxiliary;
						lbnFather.lbnRightSon = lbnNow.lbnLeftSon;
						if (lbnAuxiliary != null) {
							lbnAuxiliary.lbnLeftSon = lbnNow.lbnRightSon;
						}
					}
					
					// ** middle node with above father if necessary.
					if (lbnFatherOfAboveFather != null && lbnFather.lbnLeftBrother == lbnNow) {
						if (lbnFatherOfAboveFather.lbnRightSon == lbnFather) {
							lbnFatherOfAboveFather.lbnRightSon = lbnNow;
							if (lbnFatherOfAboveFather.lbnRightBrother != null) {
								lbnFatherOfAboveFather.lbnRightBrother.lbnLeftSon = lbnNow;
							}
						} else if (lbnFatherOfAboveFather.lbnLeftSon == lbnFather) {
							lbnFatherOfAboveFather.lbnLeftSon = lbnNow;
						}
					} if (lbnFatherOfAboveFather != null && lbnFatherOfAboveFather.lbnLeftBrother != null && lbnFatherOfAboveFather.lbnLeftSon == lbnNow) {
						lbnFatherOfAboveFather.lbnLeftBrother.lbnRightSon = lbnNow;
					}
					
					addVisualisationStep(lbtMyTree);
			
					// ** normal color.
					lbnNow.loColor = Co_NormalBNode;
			
					addVisualisationStep(lbtMyTree);
			
					//****** search on this splitted structure.
					lbnActual = lbnNow;
					
					// *** step down in the tree to find a leaf.
					if (lnValue > lbnActual.lnValue && lbnActual.lbnRightSon != null) {
						lbnFather = lbnActual;
						lbnActual = lbnActual.lbnRightSon;
						lnLeftOrRight = 2;
					} else if (lnValue <= lbnActual.lnValue && lbnActual.lbnLeftSon != null) {
						lbnFather = lbnActual;
						lbnActual = lbnActual.lbnLeftSon;
						lnLeftOrRight = 1;
					}
				}
				
				// ** find the right group in a leaf to insert the node. 
				while (lbnActual != null && lnValue > lbnActual.lnValue) {
					lbnPrevious = lbnActual;
					lbnActual = lbnActual.lbnRightBrother;
				}
				
				if (lbnActual == null) {
					lbnActual = lbnPrevious;			// for biggest element in a full node.
					llAuxiliary = true;
				} else {
					llAuxiliary = false;
				}
				
				// *** insert the element.
				if (lbnActual.lbnRightSon == null) { //to find really a leaf.
			
					// ****************************************************************> CASE 1 -> INSERTING NODE ONLY
					setCase(1);
			
					if (llAuxiliary) {
						lbnInsertedNode.lbnRightBrother = null;
						lbnActual.lbnRightBrother = lbnInsertedNode;
						lbnInsertedNode.lbnLeftBrother = lbnActual;
					} else {
						lbnInsertedNode.lbnRightBrother = lbnActual;
						lbnInsertedNode.lbnLeftBrother = lbnActual.lbnLeftBrother;
						
						if (lbnPrevious != null && lbnPrevious.lbnRightSon != lbnActual) {
							if ( lbnActual.lbnLeftBrother != null) {
								bo_BNode lbnHelp = lbnActual.lbnLeftBrother;
								lbnHelp.lbnRightBrother = lbnInsertedNode;
							}
						}
						
						lbnActual.lbnLeftBrother = lbnInsertedNode;
			
						// ** the new node reaches his right place.
						if (lbnFather.lbnRightSon == lbnActual) {
							lbnFather.lbnRightSon = lbnInsertedNode;
							
							// keep the relation of the right brother of the father.
							if (lbnFather.lbnRightBrother != null) {
								lbnFather.lbnRightBrother.lbnLeftSon = lbnInsertedNode;
							}
						} else if (lbnFather.lbnLeftSon == lbnActual) {
							lbnFather.lbnLeftSon = lbnInsertedNode;
							
							// keep the relation of the left brother of the father.
							if (lbnFather.lbnLeftBrother != null) {
								lbnFather.lbnLeftBrother.lbnRightSon = lbnInsertedNode;
							}
						}
					}
					
					lbnInsertedNode.loColor = Co_InsertedBNode;
				}
			
				if (lbnActual == null) {
					lbnActual = lbnPrevious;
					llAuxiliary = true;
				} else {
					llAuxiliary = false;
				}

				// **** insertion ends when a leaf is reached.
				if (lbnActual.lbnRightSon == null) {
					return;
				}
			}
		}
		
		// *** root group is not full and has no sons --> insert directly into the root group.
		while (lbnActual != null && lnValue > lbnActual.lnValue) {
			lbnPrevious = lbnActual;
			lbnActual = lbnActual.lbnRightBrother;
		}
		lbnInsertedNode.lbnRightBrother = lbnActual;
		if (lbnActual != null) {
			lbnActual.lbnLeftBrother = lbnInsertedNode;
		}
		lbnInsertedNode.lbnLeftBrother = lbnPrevious;
		lbnInsertedNode.loColor = Co_InsertedBNode;
		setCase(1);
		if (lbnActual == lbnHead) {
			lbnHead = lbnInsertedNode;
		} else {
			lbnPrevious.lbnRightBrother = lbnInsertedNode;
		}
	}	// ***************************************************-------> end of INSERT <--*********************************

	
	
	// *****************************************************************> COUNT NUMBER OF ELEMENTS IN A GROUP
	public int countNumberOfElementsInGroup(bo_BNode lbnActual) {
		// Returns 0 for null. It counts from the given node to the right end only, so starting in
		// the middle of a group gives the remaining nodes, not the whole group.
		int lnCounter = 0;

		if (lbnActual == null) {
			return lnCounter;
		}
		
		lnCounter++;
		
		while (lbnActual.lbnRightBrother != null) {
			lbnActual = lbnActual.lbnRightBrother;
			lnCounter++;
		}
		return lnCounter;
	} // ----------------------------------------------> END OF COUNT NUMBER OF ELEMENTS IN A GROUP
	
	
	
	// *******************************************************************************************************
	// ************************> DELETE < **********************************************************************
	// *******************************************************************************************************
	
	public void delete(int tnValue, bo_BNode tbnStart, bo_BTreeController lbtMyTree, boolean tlUpdate) {
		
		// ** handle the InputHistoryString; 
		if (tlUpdate) {
			updateInputHistory(tnValue, false);
			lnElementCount--;
		}
		
		int lnValue = tnValue;
		bo_BNode lbnActual;
				
		// ** set lbnActual.
		if (tbnStart == null) {
			lbnActual = lbnHead;
		} else {
			lbnActual = tbnStart;
		}
		bo_BNode lbnPrevious = null;
		bo_BNode lbnActualFather = null;
		bo_BNode lbnAuxiliary = null;
		
		int lnLeftOrRight = 0;		// 1 = left son, 2 = right son.
		boolean llDeleted = false;

		// The loop ends only when case 4, 5 or 6 set llDeleted. Case 7, the rotations and the
		// merges just reshape the tree and run again from the new position.
		do {
			// *** does actual group in this node contains element?
			boolean llInGroup = searchIfInGroup(lnValue, lbnActual);
			
			if (llInGroup) {		// is contained..
				
				// ****************************************************> CASE 4: DELETE ELEMENT ON A LEAF
				if (lbnActual.lbnRightSon == null) {
					setCase(4);
					
					while (lbnActual.lnValue != lnValue) {
						lbnPrevious = lbnActual;
						lbnActual = lbnActual.lbnRightBrother;
					}
					
					if (lbnActual.lnValue == lnValue) {
						// ** highlight node to be deleted.
						lbnActual = search(lnValue);
						lbnActual.loColor = Co_InsertedBNode;
						addVisualisationStep(lbtMyTree);
					}
					
					// ** new head.
					if (lbnActual == lbnHead && lbnActual.lbnRightBrother != null) {
						lbnHead = lbnActual.lbnRightBrother;
					}
					if (lbnActual == lbnHead && lbnActual.lbnRightBrother == null) {
						lbnHead = null;
					}
					
					// ** node in a group reaches position of head.
					if (lbnActualFather == null) {
						if (lbnActual.lbnLeftBrother != null) {
							if (lbnActual.lbnRightBrother != null) {
								lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual.lbnRightBrother;
							} else {
								lbnPrevious.lbnRightBrother = null;
							}
						}
						if (lbnActual.lbnRightBrother != null) {
							lbnActual.lbnRightBrother.lbnLeftBrother = lbnPrevious;
						}
					} else if (lnLeftOrRight == 1) {
						if (lbnActualFather.lbnLeftSon.lnValue == lbnActual.lnValue) {	// for node starting from head of a group.
							lbnActualFather.lbnLeftSon = lbnActual.lbnRightBrother;
							lbnActual.lbnRightBrother.lbnLeftBrother = null;
							
							if (lbnActualFather.lbnLeftBrother != null) {		// my sons father is also head.
								lbnActualFather.lbnLeftBrother.lbnRightSon = lbnActualFather.lbnLeftSon;
								
								// renew head after delete.
								if (lbnHead.lbnLeftSon.lnValue == lbnActualFather.lbnLeftBrother.lnValue) {
									lbnHead.lbnLeftSon = lbnActualFather.lbnLeftBrother;
								} else if (lbnHead.lbnRightSon.lnValue == lbnActualFather.lbnLeftBrother.lnValue) {
									lbnHead.lbnRightSon = lbnActualFather.lbnLeftBrother;
								}
							}
						} else {												// for node starting at right of a group.
							if (lbnHead == lbnActual && lbnActual.lbnRightBrother != null) {
								lbnHead = lbnActual.lbnRightBrother;
							}
							
							if (lbnActual.lbnLeftBrother != null) {
								lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual.lbnRightBrother;
							}
							if (lbnActual.lbnRightBrother != null) {
								lbnActual.lbnRightBrother.lbnLeftBrother = lbnActual.lbnLeftBrother;
							}
						}
					} else {
						if (lbnActualFather.lbnRightSon.lnValue == lbnActual.lnValue) {
							lbnActualFather.lbnRightSon = lbnActual.lbnRightBrother;
							
							if (lbnActualFather.lnValue == lbnHead.lnValue) {
								lbnHead.lbnRightSon = lbnActual.lbnRightBrother;				
							}
							
							lbnActual.lbnRightBrother.lbnLeftBrother = null;
						} else {
							if (lbnHead == lbnActual && lbnActual.lbnRightBrother != null) {
								lbnHead = lbnActual.lbnRightBrother;
							}
							
							if (lbnActual.lbnLeftBrother != null) {
								lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual.lbnRightBrother;
							}
							if (lbnActual.lbnRightBrother != null) {
								lbnActual.lbnRightBrother.lbnLeftBrother = lbnPrevious;
							}
						}
					}
					
					llDeleted = true;
					
				} else { //e.i. inner node --> must replace necessary.
					
					bo_BNode lbnStartOfGroup = null;
					// A copy of the group's first node is taken before the walk moves right. It
					// keeps the group's links and is the start point for the recursive successor
					// delete in case 6.
					bo_BNode lbnStartOfActualGroup = copyBNode(lbnActual);
					
					while (lbnActual.lnValue != lnValue) {
						lbnPrevious = lbnActual;
						lbnActual = lbnActual.lbnRightBrother;
					}
					
					int lnBeforeElementsCounter = countNumberOfElementsInGroup(lbnActual.lbnLeftSon);
					int lnAfterElementsCounter = countNumberOfElementsInGroup(lbnActual.lbnRightSon);
					
					// **************************************************************************> CASE 5: PREDECESSOR SYSTEM
					if (lnBeforeElementsCounter >= lnNodeGrade) {
						setCase(5);
						if (lbnActualFather != null) {	// if actual is not a head.
							if (lbnActualFather.lbnLeftSon.lnValue == lbnActual.lnValue) {
								lbnActualFather.lbnLeftSon = lbnActual;
							} else if (lbnActualFather.lbnRightSon.lnValue == lbnActual.lnValue) {
								lbnActualFather.lbnRightSon = lbnActual;
							}
						}
						
						// ** sets color for node to be deleted and its predecessor.
						lbnActual.loColor = Co_InsertedBNode;
						addVisualisationStep(lbtMyTree);
						
						bo_BNode lbnNow = searchElementBeforeOrNext(lbnActual, 1);
						
						lbnNow.loColor = Co_ChangedBNode;
						
						addVisualisationStep(lbtMyTree);
						
						// The predecessor is removed before its value is copied here, so the tree
						// never holds that value twice while the recursive delete searches for it.
						delete(lbnNow.lnValue, lbnActual.lbnLeftBrother, lbtMyTree, false);
						
						// ** set keynumber.
						lbnActual.lnValue = lbnNow.lnValue;
						lbnNow.loColor = Co_NormalBNode;
						lbnActual.loColor = Co_ChangedBNode;
						
						setCase(5);
					
						addVisualisationStep(lbtMyTree);
						
						lbnActual.loColor = Co_NormalBNode;
						
						addVisualisationStep(lbtMyTree);
						
						llDeleted = true;
					}
					
					else if (lnAfterElementsCounter >= lnNodeGrade) {
						// *****************************************************************************************> CASE 6: SUCCESSOR SYSTEM
						setCase(6);
						if (lbnActualFather != null) {		// not as head.
							if (lbnActualFather.lbnLeftSon.lnValue == lbnActual.lnValue) {
								lbnActualFather.lbnLeftSon = lbnActual;
							} else if (lbnActualFather.lbnRightSon.lnValue == lbnActual.lnValue) {
								lbnActualFather.lbnRightSon = lbnActual;
							}
						}
						// ** sets color for node to be deleted and its successor.
						lbnActual.loColor = Co_InsertedBNode;
						addVisualisationStep(lbtMyTree);
			
						bo_BNode lbnNow = searchElementBeforeOrNext(lbnActual, 2);
						lbnNow.loColor = Co_ChangedBNode;
						
						addVisualisationStep(lbtMyTree);
			
						// ** set keynumber.
						delete(lbnNow.lnValue, lbnStartOfActualGroup, lbtMyTree, false);
						
						if (checkIfHead(lbnActual)) {			// if is head.
							lbnHead.lnValue = lbnNow.lnValue;
						}
						lbnActual.lnValue = lbnNow.lnValue;
						lbnNow.loColor = Co_NormalBNode;
						
						if (checkIfHead(lbnActual)) {
							lbnHead.loColor = Co_ChangedBNode;
						}
						
						lbnActual.loColor = Co_ChangedBNode;
						setCase(6);
						addVisualisationStep(lbtMyTree);
						
						if (checkIfHead(lbnActual)) {
							lbnHead.loColor = Co_NormalBNode;
						}
						lbnActual.loColor = Co_NormalBNode;
						
						addVisualisationStep(lbtMyTree);
			
						llDeleted = true;
					} else if (lnAfterElementsCounter == lnBeforeElementsCounter && lnBeforeElementsCounter == lnNodeGrade - 1) {
		
						// ** merge node --> delete two sepparated elements and insert the new group into the old spot.
						
						// ****************************************************************************> CASE 7: SEPERATE AND INSERT NEW GROUP
						setCase(7);
						
						lbnActual.loColor = Co_InsertedBNode;
						addVisualisationStep(lbtMyTree);
						
						lbnActual.lbnRightSon.loColor = Co_ChangedBNode;
						if (lbnActual.lbnRightSon.lbnRightBrother != null) {
							lbnAuxiliary = lbnActual.lbnRightSon.lbnRightBrother;
							setHoleNodeColor(lbnAuxiliary, Co_ChangedBNode);
						}
						
						lbnStartOfGroup = lbnActual.lbnLeftSon;
									
						lbnActual.lbnLeftSon.loColor = Co_ChangedBNode;
						if (lbnActual.lbnLeftSon.lbnRightBrother != null) {
							lbnAuxiliary = lbnActual.lbnLeftSon.lbnRightBrother;
							setHoleNodeColor(lbnAuxiliary, Co_ChangedBNode);
						}
						
						addVisualisationStep(lbtMyTree);
						
						// ** sets new if node is head. // ** without linking the nodes the program cant find the new head.
						if (lbnHead.lnValue == lbnActual.lnValue && lbnActual.lbnLeftBrother == null && lbnActual.lbnRightBrother != null) {
							lbnHead = lbnActual.lbnRightBrother;
						} else if (lbnHead.lnValue == lbnActual.lnValue && lbnActual.lbnRightBrother == null && lbnActual.lbnLeftSon != null) {
							lbnHead = lbnActual.lbnLeftSon;
						}
						
						// ** bring together old first group of inserted actualgroup's node.
						if (lbnActualFather != null) {
							
							// ** first probe if necessary...
							if (lbnActualFather.lbnLeftSon == lbnActual && lbnActualFather.lbnLeftBrother != null) {
								lbnActualFather = lbnActualFather.lbnLeftBrother;
							}
							
							// ** assign lbnAuxiliary as rest of the parted old group.
							if (lbnHead.lnValue == lbnActualFather.lnValue && lbnHead.lbnRightSon == lbnActual && lbnActual.lbnLeftBrother == null) { // for head
								lbnHead.lbnRightSon = lbnActual.lbnRightBrother;
								if (lbnHead.lbnRightBrother != null) {
									lbnHead.lbnRightBrother.lbnLeftSon = lbnActual.lbnRightBrother;
								}
							} else if (lbnActualFather.lbnRightSon == lbnActual && lbnActual.lbnRightBrother != null) { // for element in the group.
								lbnActualFather.lbnRightSon = lbnActual.lbnRightBrother;
								if (lbnActualFather.lbnRightBrother != null) {
									lbnActualFather.lbnRightBrother.lbnLeftSon = lbnActual.lbnRightBrother;
								}
							} else if (lbnActualFather.lbnLeftSon == lbnActual && lbnActual.lbnRightBrother != null) { // for node which starts a group but isnt head.
								lbnActualFather.lbnLeftSon = lbnActual.lbnRightBrother;
								if (lbnActualFather.lbnLeftBrother != null) {
									lbnActualFather.lbnLeftBrother.lbnRightSon = lbnActual.lbnRightBrother;
									if (lbnHead == lbnActualFather.lbnLeftBrother) {
										lbnHead.lbnRightSon = lbnActual.lbnRightBrother;
									}
								}
							}
						}
						// ** end of repairing old part of group.
						
						// ** here the new structure get together.
						if (lbnActual.lbnLeftBrother != null) {
							lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual.lbnRightBrother;
							lbnActual.lbnLeftBrother.lbnRightSon = lbnActual.lbnLeftSon;
							lbnActualFather = lbnActual.lbnLeftBrother;
						}
						if (lbnActual.lbnRightBrother != null) {
							lbnActual.lbnRightBrother.lbnLeftBrother = lbnActual.lbnLeftBrother;
							lbnActual.lbnRightBrother.lbnLeftSon = lbnStartOfGroup;
							if (lbnActual.lbnLeftBrother == null) {
								lbnActualFather = lbnActual.lbnRightBrother;
							}
						}
						
						bo_BNode lbnLastOfLeftBrother = lbnActual.lbnLeftSon;
						if (lbnActual.lbnLeftSon != null) {
							lbnLastOfLeftBrother = runRight(lbnLastOfLeftBrother);		// find last of left group, to formate relation.
						}
						// The node moves down between the two son groups: the right son group
						// follows it and the last node of the left son group precedes it.
						lbnActual.lbnRightBrother = lbnActual.lbnRightSon;
						lbnActual.lbnLeftBrother = lbnLastOfLeftBrother;
						
						if (lbnActual.lbnRightBrother != null) {
							lbnActual.lbnRightBrother.lbnLeftBrother = lbnActual;
						}
						if (lbnActual.lbnLeftBrother != null) {
							lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual;
						}
						if (lbnLastOfLeftBrother != null) {
							lbnLastOfLeftBrother.lbnRightBrother = lbnActual;
						}
						if (lbnActual.lbnRightSon != null && lbnActual.lbnRightSon.lbnLeftSon != null) {
							lbnActual.lbnRightSon = lbnActual.lbnRightSon.lbnLeftSon;
							lbnActual.lbnLeftSon = lbnActual.lbnLeftBrother.lbnRightSon;
						} else {
							lbnActual.lbnLeftSon = null;
							lbnActual.lbnRightSon = null;
						}
						if (checkIfHead(lbnActual)) {
							lbnHead = runLeft(lbnActual);
						} else {
							lbnActual = runLeft(lbnActual);
						}
						
						addVisualisationStep(lbtMyTree);
						setHoleNodeColor(lbnActual, Co_NormalBNode);
						addVisualisationStep(lbtMyTree);
						
						// ** back to new start pos for deleting.
						lbnActual = runLeft(lbnActual);
					}
				}
			}//end-of-if llInGroup
			
			// ** element not in actual group --> search in tree
			else {
				bo_BNode lbnNext = null;
				bo_BNode lbnBefore = null;
				
				if (lbnActual.lbnRightSon != null) {
					// ** search range where the group could be.
					while (lbnActual.lnValue < lnValue) {
						if (lbnActual.lbnRightBrother != null) {
							lbnBefore = lbnActual;
							lbnActual = lbnActual.lbnRightBrother;
						} else {
							break;
						}
					}				// stops when group is found.
					
					// A smaller value continues in the left son, an equal or larger one in the
					// right son.
					if (lbnActual.lnValue > lnValue) {
						lnLeftOrRight = 1;
						lbnNext = lbnActual.lbnLeftSon;
					} else {
						lnLeftOrRight = 2;
						lbnNext = lbnActual.lbnRightSon;
					}
					
					int lnNextElementsCounter = countNumberOfElementsInGroup(lbnNext);
					// next group has only the minimum number of elements --> rotate or merge.
					if (lnNextElementsCounter == lnMinNodeGrade) {
						int lnBeforeElementsCounter = 0;
						int lnAfterElementsCounter = 0;
						bo_BNode lbnBeforeBrother = null;
						bo_BNode lbnAfterBrother = null;
						
						// The siblings are found through the father group: going left they are the
						// left son of the previous node and the right son of this node; going
						// right they are the left son of this node and the right son of the right
						// brother.
						if (lnLeftOrRight == 1) {
							if (lbnBefore != null) {
								lnBeforeElementsCounter = countNumberOfElementsInGroup(lbnBefore.lbnLeftSon);
								lbnBeforeBrother = lbnBefore.lbnLeftSon;
							}
							lnAfterElementsCounter = countNumberOfElementsInGroup(lbnActual.lbnRightSon);
							lbnAfterBrother = lbnActual.lbnRightSon;
						} else if (lnLeftOrRight == 2) {
							lnBeforeElementsCounter = countNumberOfElementsInGroup(lbnActual.lbnLeftSon);
							lbnBeforeBrother = lbnActual.lbnLeftSon;
							if (lbnActual.lbnRightBrother != null) {
								lnAfterElementsCounter = countNumberOfElementsInGroup(lbnActual.lbnRightBrother.lbnRightSon);
								lbnAfterBrother = lbnActual.lbnRightBrother.lbnRightSon;
							}
						}
				
						// *********************************************************************************************************> CASE 8: RIGHT ROTATION
						// rotation entails that father engages in changes.
						if (lnBeforeElementsCounter >= lnNodeGrade) {
							setCase(8);
							if (lbnActual.lbnLeftBrother != null && lbnActual.lbnLeftSon == lbnNext) {
								lbnActual = lbnActual.lbnLeftBrother;
							}
							lbnActual.loColor = Co_ChangedBNode;
							addVisualisationStep(lbtMyTree);
							
							bo_BNode lbnBeforeElement = lbnBeforeBrother;
							lbnBeforeElement = runRight(lbnBeforeElement);
							lbnBeforeElement.loColor = Co_ChangedBNode;
							
							addVisualisationStep(lbtMyTree);
							setHoleNodeColor(lbnNext, Co_ChangedBNode);
							
							addVisualisationStep(lbtMyTree);
										
							// ** special case: father left and important in this case.
							if (lbnActual.lbnLeftSon == lbnBeforeBrother) {
								if (lbnActual.lbnLeftSon == lbnNext) {
									lbnActual = lbnActual.lbnLeftBrother;
								}
								lbnBeforeElement.lbnLeftBrother.lbnRightBrother = null;
								// The copy carries the father's old value down as the new first
								// node of the child, while the father node stays in place and
								// takes the borrowed value.
								bo_BNode lbnActualAuxiliary = copyBNode(lbnActual);
					
								// **** relink and reconnect the new group for above action.
								lbnActual.lnValue = lbnBeforeElement.lnValue;
								lbnNext.lbnLeftBrother = lbnActualAuxiliary;
								lbnActualAuxiliary.lbnRightBrother = lbnNext;
								lbnActualAuxiliary.lbnLeftBrother = null;
								
								// The sons of the moved-down node are set only when the sibling is
								// an inner group. In a leaf they stay null.
								if (lbnBeforeElement.lbnRightSon != null) {			// innernode.
									lbnActualAuxiliary.lbnLeftSon = lbnBeforeElement.lbnRightSon;
									lbnActualAuxiliary.lbnRightSon = lbnNext.lbnLeftSon;
								} else {										// if node without any sons. (leafnode)
									lbnActualAuxiliary.lbnLeftSon = null;
									lbnActualAuxiliary.lbnRightSon = null;
								}
								
								// ** sets father to right position.
								if (lbnActual.lbnRightBrother != null) {
									lbnActual.lbnRightBrother.lbnLeftSon = lbnActualAuxiliary;
								}
								lbnActual.lbnRightSon = lbnActualAuxiliary;
								
								addVisualisationStep(lbtMyTree);
								
								lbnActual.loColor = Co_NormalBNode;
								lbnBeforeElement.loColor = Co_NormalBNode;
								setHoleNodeColor(lbnActualAuxiliary, Co_NormalBNode);
				
								addVisualisationStep(lbtMyTree);
								lbnActualFather = lbnActual;
								lbnActual = lbnActualAuxiliary;
								lbnBeforeElement = null;
							} // special case end...
						}
						// ***************************************************************************************************************> CASE 8: LEFT ROTATION
						else if (lnAfterElementsCounter >= lnNodeGrade) {
							setCase(8);
							
							if (lbnActual.lbnRightSon == lbnNext) {
								lbnActual = lbnActual.lbnRightBrother;
							}
							lbnActual.loColor = Co_ChangedBNode;
							addVisualisationStep(lbtMyTree);
							
							bo_BNode lbnAfterElement = lbnAfterBrother;
							lbnAfterElement.loColor = Co_ChangedBNode;
							
							addVisualisationStep(lbtMyTree);
							setHoleNodeColor(lbnNext, Co_ChangedBNode);
							
							lbnNext = runRight(lbnNext);
							
							addVisualisationStep(lbtMyTree);
							
							// ** special situation.
							bo_BNode lbnActualAuxiliary = copyBNode(lbnActual);
							lbnActualAuxiliary.lnValue = lbnActual.lnValue;
							// The right sibling loses its first node, so the father's right son
							// and the left son of the father's right brother must both move to the
							// new first node.
							lbnActual.lbnRightSon = lbnAfterElement.lbnRightBrother;
							lbnAfterElement.lbnRightBrother.lbnLeftBrother = null;
							
							if (lbnActual.lbnRightBrother != null) {
								lbnActual.lbnRightBrother.lbnLeftSon = lbnActual.lbnRightSon;
							}
							
							lbnActual.lnValue = lbnAfterElement.lnValue;
							lbnActualAuxiliary.lbnLeftBrother = lbnNext;
							lbnNext.lbnRightBrother = lbnActualAuxiliary;
							lbnActualAuxiliary.lbnRightBrother = null;
					
							if (lbnAfterElement.lbnLeftSon != null) {
								lbnActualAuxiliary.lbnLeftSon = lbnNext.lbnRightSon;
								lbnActualAuxiliary.lbnRightSon = lbnAfterElement.lbnLeftSon;
							} else {
								lbnActualAuxiliary.lbnLeftSon = null;
								lbnActualAuxiliary.lbnRightSon = null;
							}
							
							addVisualisationStep(lbtMyTree);
							
							setHoleNodeColor(runLeft(lbnNext), Co_NormalBNode);
							lbnActualAuxiliary.loColor = Co_NormalBNode;
							lbnActual.loColor = Co_NormalBNode;
							lbnAfterElement.loColor = Co_NormalBNode;
							
							addVisualisationStep(lbtMyTree);
							
							lbnActualFather = lbnActual;
							lbnActual = lbnNext;
							lbnAfterElement = null;
						} // ******************************************************************************> CASE 9: MERGE GROUP WITH BROTHER
						else { // if neither right nor left rotation is possible.
							setCase(9);
							if (lnBeforeElementsCounter != 0) { //a minimum one brother on the left side.
								
								if (lbnActual.lbnLeftBrother != null && lbnActual.lbnLeftBrother.lbnLeftSon == lbnBeforeBrother) {
									lbnActual = lbnActual.lbnLeftBrother;
								}
								
								// ** since father is in the group and changes 
								if (lbnActual.lnValue == lbnHead.lnValue) {
									lbnHead.loColor = Co_ChangedBNode;
									lbnActual.loColor = lbnHead.loColor;
								} else {
									lbnActual.loColor = Co_ChangedBNode;
								}
								
								addVisualisationStep(lbtMyTree);
		
								setHoleNodeColor(lbnNext, Co_ChangedBNode);
								
								addVisualisationStep(lbtMyTree);
								
								bo_BNode lbnBeforeElement = lbnBeforeBrother;
								lbnBeforeElement = runRight(lbnBeforeElement);
								setHoleNodeColor(lbnBeforeBrother, Co_ChangedBNode);
								
								addVisualisationStep(lbtMyTree);
								
								// if i have a left brother then go to that left element and search the first element in the node
								// then i can take the first element as last element.
								if (lbnActual.lbnLeftBrother != null) {
									lbnBeforeElement = runLeft(lbnBeforeElement);
									lbnActual.lbnLeftBrother.lbnRightSon = lbnBeforeElement;
									lbnBeforeElement = runRight(lbnBeforeElement);
									
									if (lbnActual.lbnRightBrother != null) {
										lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual.lbnRightBrother;
									} else {
										lbnActual.lbnLeftBrother.lbnRightBrother = null;
									}
									
									if (lbnActual.lbnRightBrother != null) {
										lbnActual.lbnRightBrother.lbnLeftBrother = lbnActual.lbnLeftBrother;
										lbnActual.lbnRightBrother.lbnLeftSon = lbnActual.lbnLeftBrother.lbnRightSon;
									}
									
									lbnActualFather = lbnActual.lbnLeftBrother;
								} else {
									if (lbnActual.lbnRightBrother != null) {
										lbnActual.lbnRightBrother.lbnLeftBrother = null;
										lbnActual.lbnRightBrother.lbnLeftSon = lbnActual.lbnLeftSon;						// innernode.
										
										if (checkIfHead(lbnActual)) {			// actual is head.
											lbnHead = lbnActual.lbnRightBrother;
										}
										
										if (lbnActualFather == null) {
											lbnActualFather = lbnActual.lbnRightBrother;
										}
										
										else if (lbnActualFather.lbnRightSon == lbnActual) {
											lbnActualFather.lbnRightSon = lbnActual.lbnRightBrother;
											if (lbnActualFather.lbnRightBrother != null) {
												lbnActualFather.lbnRightBrother.lbnLeftSon = lbnActual.lbnRightBrother;
											}
											if (checkIfHead(lbnActualFather)) {
												lbnActualFather.loColor = lbnHead.loColor;
												lbnHead = lbnActualFather;
											}
										} else if (lbnActualFather.lbnLeftSon == lbnActual) {
											lbnActualFather.lbnLeftSon = lbnActual.lbnRightBrother;
											if (lbnActualFather.lbnLeftBrother != null) {
												lbnActualFather.lbnLeftBrother.lbnRightSon = lbnActual.lbnRightBrother;
											}
											if (checkIfHead(lbnActualFather)) {
												lbnActualFather.loColor = lbnHead.loColor;
												lbnHead = lbnActualFather;
											}
										}
									
										lbnActualFather = lbnActual.lbnRightBrother;					// node most right.
									}
								}
								
								// The father node moves down between the last node of the left
								// sibling and the first node of the child. Its sons become the
								// shared son groups of both.
								lbnActual.lbnRightBrother = lbnNext;
								lbnNext.lbnLeftBrother = lbnActual;					// insert node...
								lbnActual.lbnRightSon = lbnNext.lbnLeftSon;
								lbnActual.lbnLeftBrother = lbnBeforeElement;
								
								lbnBeforeElement.lbnRightBrother = lbnActual;
								lbnActual.lbnLeftSon = lbnBeforeElement.lbnRightSon;
				
								if (lbnActualFather != null) {
									if (lbnActualFather.lbnLeftSon == lbnActual) {
										lnLeftOrRight = 1;
									} else if (lbnActualFather.lbnRightSon == lbnActual) {
										lnLeftOrRight = 2;
									}
								}
								
					
								// When the father was the head, the merged group's first node
								// becomes the new head.
								if (checkIfHead(lbnActual)) {
									lbnBeforeElement = runLeft(lbnBeforeElement);
									lbnHead = lbnBeforeElement;
									lbnBeforeElement = runRight(lbnBeforeElement);				// rerun to check if have to change relation...
								}
								lbnActual = runLeft(lbnActual);
								
								if (lbnBeforeElement.lnValue == lbnBeforeBrother.lnValue) {
									lbnBeforeBrother = copyBNode(lbnBeforeElement);
								}
								
								lbnBeforeElement = null;
								
							} else { // if actual group has no left brother. (for case where two nodes are in a parent node)
								if (lbnActual.lbnRightBrother != null && lbnActual.lbnRightSon == lbnNext) {
									lbnActual = lbnActual.lbnRightBrother;
								}
								lbnActual.loColor = Co_ChangedBNode;
								
								addVisualisationStep(lbtMyTree);
								
								bo_BNode lbnNextElement = runRight(lbnNext);
								
								setHoleNodeColor(lbnNext, Co_ChangedBNode);
								
								addVisualisationStep(lbtMyTree);
								
								setHoleNodeColor(lbnAfterBrother, Co_ChangedBNode);
								
								addVisualisationStep(lbtMyTree);
								
								bo_BNode lbnSoonerFather;
								if (lbnActual.lbnLeftBrother != null) {
									lbnActual.lbnLeftBrother.lbnRightBrother = lbnActual.lbnRightBrother;
									lbnActualFather = lbnActual.lbnLeftBrother;
									lbnSoonerFather = lbnActual.lbnLeftBrother;
									if (lbnActual.lbnRightBrother != null) {
										lbnActual.lbnRightBrother.lbnLeftBrother = lbnActual.lbnLeftBrother;
										lbnActual.lbnRightBrother.lbnLeftSon = lbnActual.lbnLeftBrother.lbnRightSon;
									}
								} else if (lbnActual.lbnRightBrother != null) {
									lbnActual.lbnRightBrother.lbnLeftBrother = null;
									lbnActual.lbnRightBrother.lbnLeftSon = lbnActual.lbnLeftSon;
									lbnSoonerFather = lbnActual.lbnRightBrother;
					
									if (checkIfHead(lbnActual)) {
										lbnHead = lbnActual.lbnRightBrother;
									}
									
									if (lbnActualFather != null) {
										if (lbnActualFather.lbnLeftSon == lbnActual) {
											if (lbnActualFather.lbnLeftBrother != null)
												lbnActualFather = lbnActualFather.lbnLeftBrother;
										}
									} if (lbnActualFather == null) {
										lbnActualFather = lbnActual.lbnRightBrother;
									} else if (lbnActualFather.lbnLeftSon == lbnActual) {
										lbnActualFather.lbnLeftSon = lbnActual.lbnRightBrother;
										if (lbnActualFather.lbnLeftBrother != null) {
											lbnActualFather.lbnLeftBrother.lbnRightSon = lbnActual.lbnRightBrother;
										}
										
										if (checkIfHead(lbnActualFather)) {
											lbnActualFather.loColor = lbnHead.loColor;
											lbnHead = lbnActualFather;
										}
									} else if (lbnActualFather.lbnRightSon == lbnActual) {
										lbnActualFather.lbnRightSon = lbnActual.lbnRightBrother;
										if (lbnActualFather.lbnRightBrother != null) {
											lbnActualFather.lbnRightBrother.lbnLeftSon = lbnActual.lbnRightBrother;
										}
										if (checkIfHead(lbnActualFather)) {
											lbnActualFather.loColor = lbnHead.loColor;
											lbnHead = lbnActualFather;
										}
									}
								} else {
									// The father was the only node of the root group, so the
									// merged group becomes the new root.
									if (checkIfHead(lbnActual)) {
										lbnNext.loColor = lbnHead.loColor;
										lbnHead = lbnNext;		// new head is the merged group.
									}
									lbnSoonerFather = null;
								}
								
								lbnActual.lbnRightBrother = lbnAfterBrother;
								lbnAfterBrother.lbnLeftBrother = lbnActual;
								lbnActual.lbnRightSon = lbnAfterBrother.lbnLeftSon;
								lbnActual.lbnLeftBrother = lbnNextElement;
								
								// When the child held a single node, that node is also the one
								// whose right brother must point to the moved-down father.
								if (lbnNextElement.lnValue == lbnNext.lnValue) {
									lbnNext.lbnRightBrother = lbnActual;
								}
								lbnNextElement.lbnRightBrother = lbnActual;
								lbnActual.lbnLeftSon = lbnNextElement.lbnRightSon;
								
								lbnActualFather = lbnSoonerFather;
								lbnSoonerFather = null;
								
								lbnActual = lbnNext;
								lbnNextElement = null;							
							}
						}
						
						addVisualisationStep(lbtMyTree);
						
						if (checkIfHead(lbnActual)) {
							lbnHead = lbnActual;
						}
						
						setHoleNodeColor(lbnActual, Co_NormalBNode);
						
						addVisualisationStep(lbtMyTree);
						
						lbnActual = runLeft(lbnActual);
						
						// determine relation of lbnActualFather and its son.
						if (lbnActualFather != null) {
							if (lbnActualFather.lbnLeftSon == lbnActual) {
								lnLeftOrRight = 1;
							} else if (lbnActualFather.lbnRightSon == lbnActual) {
								lnLeftOrRight = 2;
							}
						}
					}
					
					// ******************************************************************************************************
					else {			// last case.(e.i. when nextGroup is greater than minNodeGrade)
						// step down to the next group.
						lbnActualFather = lbnActual;
						lbnActual = lbnNext;
					}
				}
				// element is not contained in this group and the group has no sons.
				else {
					// *** Output group is not in the tree --> normally this case must be catched in search.		
					System.out.println("Der Knoten ist ein äußerer Knoten, und das Element nicht enthalten!!! --> hast an Schas gedraht...");
				}
			}
		} while (!llDeleted);	// ************************************* end of DELETE <--
	}

	
	
	//***************************************************************************************************
	//****************************> SEARCH ELEMENT BEFORE CASE 5 RANGE <**********************************
	//***************************************************************************************************
	public bo_BNode searchElementBeforeOrNext(bo_BNode tbnActual, int tnLoR) {
		bo_BNode lbnSearched = null;
		int lnLoR = tnLoR;
		bo_BNode lbnActual = tbnActual;
		
		bo_BNode lbnShiftedNode = lbnActual.lbnLeftSon;		// start node on the left side.
		bo_BNode lbnMovedNode = lbnActual.lbnRightSon;		// start node on the right side.
		
		while (lbnShiftedNode.lbnRightSon != null) {
			while (lbnShiftedNode.lbnRightBrother != null) {
				lbnShiftedNode = lbnShiftedNode.lbnRightBrother;
			}
			
			lbnShiftedNode = lbnShiftedNode.lbnRightSon;
			lbnMovedNode = lbnMovedNode.lbnLeftSon;
		}
		while (lbnShiftedNode.lbnRightBrother != null) {
			lbnShiftedNode = lbnShiftedNode.lbnRightBrother;
		}
		
		if (lnLoR == 1) {
			lbnSearched = lbnShiftedNode;
		} else if (lnLoR == 2) {
			lbnSearched = lbnMovedNode;
		}
		
		return lbnSearched;
	} //------------------------------------------------------> END OF SEARCH ELEMENT BEFORE CASE 5 RANGE <--

	
	
	//****************************************************************************
	//*************************> SEARCH NODE <**************************************
	//****************************************************************************
	public bo_BNode search(int tnValue) {
		bo_BNode lbnActual;

		int lnValue = tnValue;
		lbnActual = lbnHead;

		
		if (lnValue == lbnActual.lnValue) {
			return lbnActual;
		}
		
		while (true) {
			// **** assume that tree has a real head.
			
			if (lbnActual.lnValue == lnValue) {
				return null;
			}
			
			// Stops on the first node not smaller than the value or on the last node of the group.
			// From there the descent goes left for a smaller value and right otherwise.
			while (lbnActual.lbnRightBrother != null && lbnActual.lnValue < lnValue) {
				lbnActual = lbnActual.lbnRightBrother;
			}
			
			if (lbnActual.lnValue == lnValue) {
				return lbnActual;
			}
			// ** leaf reached without finding the element.
			if (lbnActual.lbnRightSon == null && lbnActual.lbnLeftSon == null) {
				return null;
			}
			if (lnValue < lbnActual.lnValue) {
				lbnActual = lbnActual.lbnLeftSon;
			} else {
				lbnActual = lbnActual.lbnRightSon;
			}
			if (lbnActual.lnValue == lnValue) {
				return lbnActual;
			}
		}
	}
	
	
	
	//**********************************************************************************************
	//*******************************> SEARCH IF IN GROUP <***************************************
	//**********************************************************************************************
	public boolean searchIfInGroup(int tnValue, bo_BNode lbnStart) {
		int lnValue = tnValue;
		bo_BNode lbnNow = lbnStart;
	
		if (lnValue == lbnNow.lnValue) {
			return true;
		}
		
		while (lbnNow.lbnRightBrother != null) {
			if (lbnNow.lnValue == lnValue) {
				break;
			}
			lbnNow = lbnNow.lbnRightBrother;
		}
		
		if (lnValue == lbnNow.lnValue) {
			return true;
		}
		else {
			return false;
		}
	} //--------------------------------------------------> END of SEARCH IF IN GROUP <--
	
	
	
	//*****************************************************************************
	//*********************> ADD VISSUALISATION STEP <******************************
	//*****************************************************************************
	private void addVisualisationStep(bo_BTreeController lbtMyTree) {
		lbtMyTree.addVisualisationStep(this);
	}
	
	

	
	
	//**************************************************************************
	//************************* transform to object ****************************
	//**************************************************************************
	public Object[][] transform() {
		// ** write datastructure p-tree in object.
		Object[][] laData = new Object[63][2 * lnMaxNodeGrade + 1];
		int lpWriteVertical = 0;		// is for line on the screen.
		int lpActualFatherColum = 1;
		int lpActualFatherRow = 0;
		
		// ** empty table.
		for (int i = 0; i < 63; i++) {
			laData[i][0] = new Integer("0");		// saves the number of nodes on each level.
		}
		
		for (int i = 0; i < 63; i++) {
			for (int j = 1; j < 2 * lnMaxNodeGrade; j += 2) {
				laData[i][j] = new Integer("0");
				laData[i][j + 1] = Co_NormalBNode;
			}
		}
		
		// ** run data in 'laData'.
		bo_BNode lbnActual = lbnHead;
		laData[lpWriteVertical][0] = new Integer("0");		// for head level.
		
		// ** check that lbnActual is set and no father.
		if (lbnActual != null) {
			writeInArray(lpWriteVertical, lbnActual, laData);
			lpWriteVertical++;
			bo_BNode lbnFather = lbnHead;
			
			// ** more than one node.
			while (((Integer) laData[lpActualFatherRow][lpActualFatherColum]).intValue() != 0 && search((Integer) laData[lpActualFatherRow][lpActualFatherColum]).lbnRightSon != null) {
				
				lbnActual = search((Integer) laData[lpActualFatherRow][lpActualFatherColum]);
				// The left son of the first father node comes first, then the right son of every
				// father node. Since neighbours share son groups, this lists each child group
				// exactly once.
				lbnActual = lbnActual.lbnLeftSon;
	
				// ** write in the array.
				writeInArray(lpWriteVertical, lbnActual, laData);
				
				do {
					lpWriteVertical++;
					lbnActual = search((Integer) laData[lpActualFatherRow][lpActualFatherColum]);
					lbnFather = lbnActual;
					lbnActual = lbnActual.lbnRightSon;
					
					// ** write in the array.
					writeInArray(lpWriteVertical, lbnActual, laData);
					lpActualFatherColum += 2;
				} while (lbnFather.lbnRightBrother != null && lbnFather.lbnRightSon != null);
				
				// ---> go down one level by increasing row and restarting the colum.
				lpActualFatherColum = 1;
				lpActualFatherRow++;
				
				// The do loop leaves lpWriteVertical on the last written row. This moves it on to
				// the next free row.
				lpWriteVertical++;
			}
			
			return laData;
		} else {
			return laData;
		}
	} //-------------------------> END of transform to object <--

	
	
	
	//***********************************************************************
	//****************************> write in array <**************************
	//***********************************************************************
	public void writeInArray(int lpWriteVertical, bo_BNode lbnActual, Object[][] laData) {
		int i = 1;
		while (lbnActual != null) {
			laData[lpWriteVertical][i] = new Integer(lbnActual.lnValue);
			laData[lpWriteVertical][i + 1] = lbnActual.loColor;
			laData[lpWriteVertical][0] = new Integer(((Integer) laData[lpWriteVertical][0]).intValue() + 1);
			
			i += 2;
			lbnActual = lbnActual.lbnRightBrother;
		}
	} //---------------------------> END of write in array <**
	
	
	
	//**********************************************************************************************
	//*************************************> SET COLOR O <****************************************
	//**********************************************************************************************
	public void setColor(Color toActualColor, int tnValue) {
		int lnColorChangeValue = tnValue;
		Color loActualColor = toActualColor;
		bo_BNode lbnWhereColorShouldBeChanged = search(lnColorChangeValue);
		lbnWhereColorShouldBeChanged.loColor = loActualColor;
	} //--------------------------------------------> END OF SET COLOR O <--

	
	
	//*************************************************************************************************
	//******************************> COPY NODE TO ANOTHER <******************************************
	//*************************************************************************************************
	public bo_BNode copyBNode(bo_BNode lbnActual) {
		bo_BNode lbnAuxiliary = new bo_BNode(lbnActual.lnValue); 
		lbnAuxiliary.lbnLeftBrother = lbnActual.lbnLeftBrother;	
		lbnAuxiliary.lbnLeftSon = lbnActual.lbnLeftSon;
		lbnAuxiliary.lbnRightBrother = lbnActual.lbnRightBrother;
		lbnAuxiliary.lbnRightSon = lbnActual.lbnRightSon;
		lbnAuxiliary.loColor = lbnActual.loColor;
				
		return lbnAuxiliary;
	} //---------------------------------------------> END of COPY NODE TO ANOTHER <--
	
	
	
	//****************************************************************************************************
	//************************************> RUN TO LEFT OF GROUP <*****************************************
	//****************************************************************************************************
	public bo_BNode runLeft(bo_BNode lbnActual) {
		while (lbnActual.lbnLeftBrother != null) {
			lbnActual = lbnActual.lbnLeftBrother;
		}
		return lbnActual;
	} //-------------------------------------------------> END OF RUN TO LEFT OF GROUP <--

	
	
	//****************************************************************************************************
	//************************************> RUN TO RIGHT OF GROUP <*****************************************
	//****************************************************************************************************
	public bo_BNode runRight(bo_BNode lbnActual) {
		while (lbnActual.lbnRightBrother != null) {
			lbnActual = lbnActual.lbnRightBrother;
		}
		return lbnActual;
	} //-------------------------------------------------> END OF RUN TO RIGHT OF GROUP <--
	


	//****************************************************************************************************
	//************************************> CHECK IF THIS NODE IS HEAD <***********************************
	//****************************************************************************************************
	public boolean checkIfHead(bo_BNode lbnActual) {
		if (lbnHead.lnValue == lbnActual.lnValue) {
			return true;
		}
		return false;
	} //-------------------------------------------------> END OF CHECK IF THIS NODE IS HEAD <--
	
	
	
	//****************************************************************************************************
	//**************************************> SET COLOR TO GROUP <****************************************
	//****************************************************************************************************
	public void setHoleNodeColor(bo_BNode lbnStart, Color loChangedColor) {
		lbnStart.loColor = loChangedColor;
		while (lbnStart.lbnRightBrother != null) {
			lbnStart = lbnStart.lbnRightBrother;
			lbnStart.loColor = loChangedColor;
		}
	} //-------------------------------------------------> END OF SET COLOR TO GROUP <--
	
	
	//*****************************************************************************************************
	//**************************************> CHECK IF TREE IS EMPTY <**************************************
	//*****************************************************************************************************
	public boolean isEmpty() {
		if (lbnHead == null) {
			return true;	
		}
		return false;
	}//--------------------------------------------------> END OF CHECK IF TREE IS EMPTY <--
	
	
	
	private void jbInit() throws Exception {
	}

	//**************************************************************************************************
	//************************************> set / get CASE <**********************************************
	//**************************************************************************************************
	public void setCase(int tnCase) {
		lnCase = tnCase;
	}
	
	public int getCase() {
		return lnCase;
	}//--------------------------------------------------> END OF set / get CASE <--
	
	
	//**************************************************************************************************
	//************************************> get InputHistoryString <**************************************
	//**************************************************************************************************
	public String getInputHistory() {
		return lcInputHistory;
	}
	

	

	//**************************************************************************************************
	//************************************> UPDATE HISTORYSTRING <**************************************
	//**************************************************************************************************
	// ** maps the tnvalue to char if needed and 
	//    adds the string which shows that an element is added or deleted.
	private void updateInputHistory(int tnvalue, boolean tlAdd) {
		
		// ** store
		lcInputHistory += (tlAdd) ? "+" :"-";
		lcInputHistory += (llIsInteger) ? (Object) Integer.valueOf(tnvalue) : (Object) Utilities.intToChar(tnvalue);
		lcInputHistory += " ";
	}
	
	/**
	 * The count rises on every insert call and falls only on a delete with tlUpdate set. The limit
	 * is the same 63 used for the rows of the table in transform.
	 */
	public boolean maxElementsReached() {
		if (lnElementCount >= 63) {
			return true;
		} else {
			return false;
		}			
	}
	
} //----------------------------------------------------> END OF BLIST CLASS <--
