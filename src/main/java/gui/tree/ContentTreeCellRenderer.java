/*
 * Renders each row of a ContentTree as a label whose text color, icon and tooltip reflect the
 * parameter linked to that node. The tree's node-to-parameter map supplies the parameter, which is
 * kept in a field for one render call. A leaf's icon comes from evaluateLeaf, which checks its
 * formula and input state. An inner node's icon summarizes all descendant leaves: evaluateChilds
 * recurses down to them and tallies their leaf icons into a counter array.
 */
package gui.tree;

import datastructure.ParameterItem;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ContentTreeCellRenderer extends DefaultTreeCellRenderer {

	/**
	 * Bild-Größe der Icons beim Rendern der Bäume.
	 */
	public static final int IMAGESIZE = 20;

	/** The parameter. */
	private ParameterItem parameter;

	/* (non-Javadoc)
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		JLabel renderer = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded,
                leaf, row, hasFocus );

		// The cast fails for any JTree that is not a ContentTree.
		Map<DefaultMutableTreeNode, ParameterItem> treeNodeLinks = ((ContentTree)tree).getTreeNodeLinks();
		if(treeNodeLinks!=null){
			// A node with no map entry yields null here, and the next call on it throws.
			this.parameter = treeNodeLinks.get(value);

			//parameters whose value isn't required are shown in gray.
			if(!this.parameter.getLeafIOData().isValueRequired()){
				renderer.setForeground(Color.GRAY);
			}

			//the root gets no state icon
			if(!this.parameter.equals(TreeStructureSedAlp.proot)){
				if(this.parameter.isNode()){
					// Counters by index: green, gray, red, gray arrow.
					int[] values = {0,0,0,0};

					this.evaluateChilds(this.parameter, values);

					/*
					 * If more then one state exists, set the accordingly icon.
					 */
					if(values[3]>0){
						// A single leaf that still needs an input outweighs every other state, so
						// counts {3,0,1,1} give the arrow rather than green-red.
						renderer.setIcon(Constants.ic_grayarrow); //arrow
					}else if(values[0]>0 && values[1]>0 && values[2]>0){
						renderer.setIcon(Constants.ic_all);
					}else if(values[0]>0 && values[1]>0){
						renderer.setIcon(Constants.ic_greengray);
					}else if(values[0]>0 && values[2]>0){
						renderer.setIcon(Constants.ic_greenred);
					}else if(values[1]>0 && values[2]>0){
						renderer.setIcon(Constants.ic_grayred);
					}else{
						if(values[0]>0){
							renderer.setIcon(Constants.ic_green);
						}else if(values[2]>0){
							renderer.setIcon(Constants.ic_red);
						}else if(values[1]>0){
							renderer.setIcon(Constants.ic_gray);
						}else{
							// A node with no leaves below it counts all zeros and falls back to
							// green.
							renderer.setIcon(Constants.ic_green);
						}
					}
				}else{
					ImageIcon image = this.evaluateLeaf(this.parameter);
					renderer.setIcon(image);
				}
			}

			// The tooltip combines the parameter with its entry in the central manager's
			// dependency map.
			String text = ParameterItem.generateToolTip(this.parameter, this.parameter.getCentralManager().getDependencyMap().get(this.parameter));
			this.setToolTipText(text);

		}
		return renderer;
	}

	/**
	 * Evaluate childs.
	 *
	 * @param parent the parent
	 * @param values the values
	 */
	private void evaluateChilds(ParameterItem parent, int[] values){
		if(parent.isNode()){
			for(ParameterItem child : parent.getNodeChilds()){
				this.evaluateChilds(child, values);
			}
		}else{
			// Recursion stops at leaves, and only leaves are counted; equals compares against the
			// shared constant icons.
			ImageIcon image = this.evaluateLeaf(parent);

				//green
				if(image.equals(Constants.ic_green)){
					values[0]++;
				}
				//gray
				else if(image.equals(Constants.ic_gray)){
					values[1]++;
				}
				//red
				else if(image.equals(Constants.ic_red)){
					values[2]++;
				}
				//yellow
				else if(image.equals(Constants.ic_grayarrow)){
					values[3]++;
				}
		}
	}

	/**
	 * Evaluate leaf.
	 *
	 * @param parameter the parameter
	 * @return the image icon
	 */
	private ImageIcon evaluateLeaf(ParameterItem parameter){
		ImageIcon image;
		if(parameter.getCalcFormula() == null){
			image = Constants.ic_green;
		}else{
			if(parameter.getCalcFormula().isParameterValid()){
				if(parameter.getCalcFormula().isFormulaCalcable()){
					image = Constants.ic_green;
				}else{
					image = Constants.ic_gray;
				}
			}else{
				// With an invalid formula, a leaf is red only once a value has been set; otherwise
				// it is gray.
				if(parameter.getLeafIOData().isValueSet()){
					image = Constants.ic_red;
				}else{
					image = Constants.ic_gray;
				}
			}
		}

		//Yellow state
		if(parameter.getLeafIOData().isInputParameter() && parameter.getLeafIOData().isValueRequired() && !parameter.getLeafIOData().isValueSet()){
			image = Constants.ic_grayarrow;
		}
		//input parameters without a required value are always green
		else if(parameter.getLeafIOData().isInputParameter() && (!parameter.getLeafIOData().isValueRequired())){
			image = Constants.ic_green;
		}

		return image;
	}

}
