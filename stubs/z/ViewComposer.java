/* Stand-in, not the real library: the Compose runtime and its ComposeView. It composes straight through into Android views: groups open and close, nothing is skipped, every node is new, a remembered slot starts empty and keeps what is stored in it. When an observed flow's value changes, the whole content is composed again into the same root view. Part of the small Compose stand-in described in README.md. */
package z;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.Modifier;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;
import z0.UiNode;

public final class ViewComposer implements Composer, Applier, CompositionLocalMap {
  private final ViewGroup root;
  private final Object owner;
  private final Function2 content;
  private final List<Object> slots = new ArrayList<>();
  private final Deque<UiNode> nodes = new ArrayDeque<>();
  private final Set<StateFlow<?>> observed = new HashSet<>();
  private int slot;
  private int lastRead = -1;

  /** owner is what viewModel() takes the view models from, the host activity. */
  public ViewComposer(ViewGroup root, Object owner, Function2 content) {
    this.root = root;
    this.owner = owner;
    this.content = content;
  }

  /** Composes the content again from the start into the root view. */
  public void compose() {
    root.removeAllViews();
    nodes.clear();
    slot = 0;
    lastRead = -1;
    content.invoke(this, 0);
  }

  public Context getContext() {
    return root.getContext();
  }

  public Object getOwner() {
    return owner;
  }

  void observe(StateFlow<?> flow) {
    if (observed.add(flow)) {
      FlowObserverKt.observeChanges(flow, () -> root.post(this::compose));
    }
  }

  private ViewGroup currentParent() {
    return nodes.isEmpty() ? root : nodes.peek().getView();
  }

  /** Adds a leaf view under the current node, laid out by the modifier. */
  public void addLeaf(View view, Modifier modifier) {
    currentParent().addView(view);
    layOut(view, Modifier.of(modifier));
  }

  /** Runs children with the given group as their parent. */
  public void within(ViewGroup group, Runnable children) {
    UiNode node = new UiNode();
    node.attachView(group);
    nodes.push(node);
    children.run();
    nodes.pop();
  }

  public void applyToCurrentNode(Modifier modifier) {
    layOut(nodes.peek().getView(), Modifier.of(modifier));
  }

  private void layOut(View view, Modifier modifier) {
    float density = view.getResources().getDisplayMetrics().density;
    int width = modifier.fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT
        : ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = modifier.fillHeight ? ViewGroup.LayoutParams.MATCH_PARENT
        : Float.isNaN(modifier.heightDp) ? ViewGroup.LayoutParams.WRAP_CONTENT
            : Math.round(modifier.heightDp * density);
    ViewGroup parent = (ViewGroup) view.getParent();
    if (parent instanceof LinearLayout) {
      boolean weighted = !Float.isNaN(modifier.weight);
      boolean horizontal = ((LinearLayout) parent).getOrientation() == LinearLayout.HORIZONTAL;
      view.setLayoutParams(new LinearLayout.LayoutParams(weighted && horizontal ? 0 : width,
          weighted && !horizontal ? 0 : height, weighted ? modifier.weight : 0f));
    } else if (parent instanceof FrameLayout) {
      view.setLayoutParams(new FrameLayout.LayoutParams(width, height,
          ((FrameLayout) parent).getForegroundGravity()));
    } else {
      view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
    int horizontalPadding = Math.round(modifier.paddingHorizontalDp * density);
    int verticalPadding = Math.round(modifier.paddingVerticalDp * density);
    view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
  }

  @Override
  public Composer startRestartGroup(int key) {
    return this;
  }

  @Override
  public boolean getSkipping() {
    return false;
  }

  @Override
  public void skipToGroupEnd() {}

  @Override
  public void startReplaceableGroup(int key) {}

  @Override
  public void endReplaceableGroup() {}

  @Override
  public void endNode() {
    nodes.pop();
  }

  @Override
  public void startReusableNode() {}

  @Override
  public boolean getInserting() {
    return true;
  }

  @Override
  public void createNode(Function0 factory) {
    UiNode node = (UiNode) factory.invoke();
    node.attach(currentParent());
    nodes.push(node);
  }

  @Override
  public void useNode() {}

  @Override
  public Applier getApplier() {
    return this;
  }

  @Override
  public CompositionLocalMap getCurrentCompositionLocalMap() {
    return this;
  }

  @Override
  public boolean changed(Object value) {
    return true;
  }

  @Override
  public boolean changedInstance(Object value) {
    return true;
  }

  @Override
  public boolean changed(boolean value) {
    return true;
  }

  @Override
  public Object rememberedValue() {
    if (slot == slots.size()) {
      slots.add(Composer.Companion.getEmpty());
    }
    lastRead = slot;
    return slots.get(slot++);
  }

  @Override
  public void updateRememberedValue(Object value) {
    if (lastRead >= 0) {
      slots.set(lastRead, value);
      lastRead = -1;
    }
  }

  @Override
  public void apply(Object value, Function2 block) {
    block.invoke(nodes.peek(), value);
  }

  @Override
  public ScopeUpdateScope endRestartGroup() {
    return null;
  }
}
