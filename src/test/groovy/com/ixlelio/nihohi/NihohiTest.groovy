/*
 * Tests the entry commands through a Prevayler that journals to a temporary folder. The tests
 * cover posting, updating, deleting, writebacks, replaying the journal on reopen, the
 * Last-Modified header from the servlet wired by web.xml, and the text helpers. Most tests start
 * from open, which posts one entry per text, so ids begin at 1.
 */
package com.ixlelio.nihohi

import com.ixlelio.nihohi.tools.*
import javax.servlet.*
import javax.servlet.http.*
import org.junit.*
import org.junit.rules.TemporaryFolder
import org.nanocontainer.nanowar.ServletContainerListener
import org.prevayler.Prevayler

class NihohiTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder()

  /**
   * The journal lives in the rule's folder, so each call within one test replays the commands
   * journaled so far.
   */
  def open(String... texts) {
    def prevayler = new Prevayler(new EntrySystem(), folder.root.path)
    texts.each { prevayler.executeCommand(new PostEntry(category: 'c', text: it)) }
    prevayler
  }

  @Test
  void post() {
    def prevayler = open('a', 'b')
    // A post that lacks text or category is expected to return null and add nothing, so only ids 1
    // and 2 remain.
    assert prevayler.executeCommand(new PostEntry(category: 'c')) == null
    assert prevayler.executeCommand(new PostEntry(text: 'd')) == null
    assert prevayler.system().entries.collect { [it.id, it.text] } == [[1, 'a'], [2, 'b']]
  }

  @Test
  void update() {
    def prevayler = open('a', 'b')
    prevayler.executeCommand(new UpdateEntry(id: 1, category: 'd', text: 'e'))
    // Id 9 matches no entry, so the update must return null and leave the list as it was.
    assert prevayler.executeCommand(new UpdateEntry(id: 9, category: 'd', text: 'e')) == null
    assert prevayler.system().entries.collect { [it.id, it.category, it.text] } == [[1, 'd', 'e'], [2, 'c', 'b']]
  }

  @Test
  void delete() {
    def prevayler = open('a', 'b')
    assert prevayler.executeCommand(new DeleteEntry()) == null
    prevayler.executeCommand(new DeleteEntry(id: 1))
    assert prevayler.system().entries*.id == [2]
  }

  @Test
  void writeback() {
    def prevayler = open('a')
    prevayler.executeCommand(new PostWriteback(id: 1, body: 'w'))
    assert prevayler.executeCommand(new PostWriteback(id: 9, body: 'x')) == null
    assert prevayler.system().entries*.writebacks*.body == [['w']]
    // Checks that the system, with a writeback attached, can still be serialized.
    new ObjectOutputStream(new ByteArrayOutputStream()) << prevayler.system()
  }

  @Test
  void persistence() {
    open('a', 'b').executeCommand(new DeleteEntry(id: 1))
    // Reopening replays the journal, so entry 1 stays deleted and the id counter resumes, giving
    // the new post id 3.
    assert open('c').system().entries*.id == [2, 3]
    assert open().system().entries*.text == ['b', 'c']
  }

  @Test
  void head() {
    // Removes any 'data' directory left in the working directory before the container starts.
    new File('data').deleteDir()
    def params = new XmlSlurper().parse(new File(System.getProperty('basedir'), 'src/main/webapp/WEB-INF/web.xml'))
      .'context-param'.collectEntries { [it.'param-name'.text(), it.'param-value'.text()] }
    def attributes = [:], headers = [:]
    // A map of closures coerced to ServletContext supplies only init parameters and attribute
    // storage for the listener and Di.
    def context = [getInitParameterNames: { Collections.enumeration(params.keySet()) }, getInitParameter: { params[it] },
                   setAttribute: { k, v -> attributes[k] = v }, getAttribute: { attributes[it] }] as ServletContext
    new ServletContainerListener().contextInitialized(new ServletContextEvent(context))
    def prevayler = attributes['nanocontainer.application'].getComponentInstance(Prevayler)
    def head = { new Di().doHead([getSession: { [getServletContext: { context }] as HttpSession }] as HttpServletRequest,
      [setDateHeader: { k, v -> headers[k] = v }] as HttpServletResponse) }
    head()
    [1000, 2000].each { prevayler.executeCommand(new PostEntry(category: 'c', text: 't', date: new Date(it))) }
    head()
    // 2000 is the newer of the two entry dates in milliseconds, held as a long.
    assert headers == ['Last-Modified': 2000L]
  }

  @Test
  void tools() {
    def util = new StringUtil()
    assert new Renderer().render('__b__').contains('<b class="bold">b</b>')
    // Strings over 40 characters are cut to 40 plus '...', while exactly 40 stays whole.
    assert util.subString('a' * 41) == 'a' * 40 + '...'
    assert util.subString('a' * 40) == 'a' * 40
    assert util.escapeHtml('<"&>\n') == '&lt;&quot;&amp;&gt;<br>'
    assert util.escapeHtml(null) == null
  }
}
