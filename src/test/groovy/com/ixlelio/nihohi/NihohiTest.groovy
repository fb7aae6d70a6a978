package com.ixlelio.nihohi

import com.ixlelio.nihohi.tools.*
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.webapp.WebAppContext
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.prevayler.*

class NihohiTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder()

  def open(String... texts) {
    def prevayler = new JournalPrevayler(new EntrySystem(), folder.root.path)
    texts.each { prevayler.executeCommand(new PostEntry(category: 'c', text: it, date: new Date(it.size() * 1000))) }
    prevayler
  }

  @Test
  void post() {
    def prevayler = open('a', 'b')
    assert prevayler.executeCommand(new PostEntry(category: 'c')) == null
    assert prevayler.executeCommand(new PostEntry(text: 'd')) == null
    assert prevayler.system().entries.collect { [it.id, it.text] } == [[1, 'a'], [2, 'b']]
  }

  @Test
  void update() {
    def prevayler = open('a', 'b')
    prevayler.executeCommand(new UpdateEntry(id: 1, category: 'd', text: 'e'))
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
  }

  @Test
  void persistence() {
    open('a', 'b').executeCommand(new DeleteEntry(id: 1))
    assert open('c').system().entries*.id == [2, 3]
    assert open().system().entries*.text == ['b', 'c']
  }

  @Test
  void head() {
    // The web app as it stands, on the data written by open().
    def base = folder.newFolder('WEB-INF')
    ['web.xml', 'nanocontainer.xml'].each {
      new File(base, it).text = new File("src/main/webapp/WEB-INF/$it").text.replace('data/', folder.root.path)
    }
    open('a', 'bb')
    def server = new Server(0)
    server.handler = new WebAppContext(war: folder.root.path, parentLoaderPriority: true)
    server.start()
    try {
      def connection = new URL("http://localhost:${server.connectors[0].localPort}/di").openConnection()
      connection.requestMethod = 'HEAD'
      assert connection.lastModified == 2000
    } finally {
      server.stop()
    }
  }

  @Test
  void tools() {
    def util = new StringUtil()
    assert new Renderer().render('__b__').contains('<b class="bold">b</b>')
    assert util.subString('a' * 41) == 'a' * 40 + '...'
    assert util.subString('a' * 40) == 'a' * 40
    assert util.escapeHtml('<a href="x">&</a>\nb') == '&lt;a href=&quot;x&quot;&gt;&amp;&lt;/a&gt;<br>b'
    assert util.escapeHtml(null) == null
  }
}
